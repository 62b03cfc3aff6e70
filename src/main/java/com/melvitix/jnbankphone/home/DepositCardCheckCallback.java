/*
 * Reads the card-check reply for DepositCardDetailActivity and decides whether withdrawal can go
 * ahead. The two flags in CardMap pick one of three paths: a bind prompt, an activation prompt, or
 * copying each card in List into the shared Constant.cardList and opening DepositActivity. Each
 * prompt dialog gets a listener that keeps a reference back to this object.
 */
package com.melvitix.jnbankphone.home;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.account.DepositActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.Constant;

import java.util.HashMap;

class DepositCardCheckCallback implements ResponseListener {
    final DepositCardDetailActivity activity;

    DepositCardCheckCallback(DepositCardDetailActivity p) {
        this.activity = p;
    }

	@Override
	public void onSuccess(Object responseBody) {
		// The loading dialog closes first, on every path, before the body is parsed.
		activity.activity.loadingDialog.dismiss();
		String s = (String) responseBody;
		JSONObject object = JsonUtil.parseObject(s);
		JSONArray array = object.getJSONArray("List");
		JSONObject cardMap = object.getJSONObject("CardMap");
		// If neither flag is Y, the bind prompt is shown. If only CardActiveFlag is Y, the
		// activation prompt is shown. Any reply where CardExistFlag is Y falls through to the card
		// list.
		if ("Y".equals(cardMap.getString("CardExistFlag")) == false && "Y".equals(cardMap.getString("CardActiveFlag")) == false) {// 卡未绑定
			DialogUtil.showIconDialog(activity.activity, "提示", "亲，您还没有绑定充值卡,请先绑定充值卡！", new DepositCardBindPromptCallback(this));
		} else if ("Y".equals(cardMap.getString("CardExistFlag")) == false && "Y".equals(cardMap.getString("CardActiveFlag"))) {// 未激活
			DialogUtil.showIconDialog(activity.activity, "提示", "亲，请到我的银行卡页面激活充值卡后再进行提现操作哦!", new DepositCardActivatePromptCallback(this));
		} else {
			// The shared list is emptied before it is refilled, so cards from an earlier check are
			// not kept. If List is empty, the list stays empty and no screen opens.
			Constant.cardList.clear();
			if (array.size() > 0) {
				JSONObject jsonObject;
				HashMap<String, String> map;
				for (int i = 0; i < array.size(); i++) {
					jsonObject = array.getJSONObject(i);
					map = new HashMap<String, String>();
					map.put("openBankId", jsonObject.getString("openBankId"));
					map.put("currencyCode", jsonObject.getString("currencyCode"));
					map.put("alias", jsonObject.getString("alias"));
					// Field names are remapped here: the card's id is stored under no, and
					// openBankName under BankName.
					map.put("no", jsonObject.getString("id"));
					map.put("bankAcType", jsonObject.getString("bankAcType"));
					map.put("state", jsonObject.getString("state"));
					map.put("BankName", jsonObject.getString("openBankName"));
					map.put("logoName", jsonObject.getString("logoName"));
					map.put("name", jsonObject.getString("name"));
					map.put("innerFlag", jsonObject.getString("innerFlag"));
					map.put("protocolFlag", jsonObject.getString("protocolFlag"));
					Constant.cardList.add(map);
				}
				// DepositActivity starts only after every card has been added to
				// Constant.cardList.
				activity.activity.startActivityWithBundle(DepositActivity.class, null);
			}
		}
	}

	@Override
	public void onFailure(Object responseBody) {
		activity.activity.loadingDialog.dismiss();
	}

}
