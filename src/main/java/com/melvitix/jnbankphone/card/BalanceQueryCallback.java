/*
 * Handles the reply to WithdrowResultActivity's member-account query. Success closes the loading
 * dialog and shows the Balance field as a yuan amount; failure only closes the dialog.
 */
package com.melvitix.jnbankphone.card;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

// 查询账户余额响应
class BalanceQueryCallback implements ResponseListener{
	
	final WithdrowResultActivity activity;

	BalanceQueryCallback(WithdrowResultActivity resultActivity) {
		activity = resultActivity;
	}
	
	@Override
	public void onSuccess(Object value) {
		activity.activity.loadingDialog.dismiss();
		JSONObject outBody = JsonUtil.parse((String) value);
		// The float is turned into a string by concatenation before it is formatted, so 1250.5 is
		// passed on as "1250.5".
		activity.availableMoneyView.setText(AppUtils
				.formatAmountYuan((outBody.getFloatValue("Balance"))
						+ ""));
	}

	@Override
	public void onFailure(Object value) {
		activity.loadingDialog.dismiss();
	}
};
