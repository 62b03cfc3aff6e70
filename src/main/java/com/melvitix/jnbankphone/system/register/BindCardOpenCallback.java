/*
 * Handles the reply to the bind-card open request. Flag "Y" opens DepositOpenSucessActivity with
 * the session user id as AccNo. Any other value, including a missing Flag, opens BindCardResult
 * with the user id, the bank name kept in smsParam and the card number with spaces removed. In
 * both cases the loading dialog is closed first and the current screen is finished.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

class BindCardOpenCallback implements ResponseListener {
	final BindCardActivity host;

	BindCardOpenCallback(BindCardActivity activity1) {
		host = activity1;
	}

	@Override
	public void onSuccess(Object result) {
		host.activity.loadingDialog.dismiss();
		JSONObject jso = JsonUtil.parseObject((String) result);
		String Flag = jso.getString("Flag");
		if ("Y".equals(Flag)) {
			Bundle bundle = new Bundle();
			bundle.putString("AccNo", host.activity.constant.getSession()
					.getUserId());
			host.activity.startActivityWithBundle(DepositOpenSucessActivity.class,
					bundle);
			host.activity.finish();
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("AccNo", host.activity.constant.getSession()
					.getUserId());
			bundle.putString("BankName", host.smsParam);
			bundle.putString("BankNo", AppUtils.removeSpaces(host.bankCardEdit.getText()
					.toString()));
			host.activity.startActivityWithBundle(BindCardResult.class, bundle);
			host.finish();
		}
	}

	@Override
	public void onFailure(Object error) {
        // On failure the session is refreshed, the dialog is closed, and no navigation happens.
        host.activity.refreshSession();
		host.activity.loadingDialog.dismiss();
	}
}
