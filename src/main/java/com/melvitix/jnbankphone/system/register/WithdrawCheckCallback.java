/*
 * Decides where the withdrawal flow goes from a reply holding a card List and a CardMap of two
 * flags. If CardMap or either flag is missing or empty, or CardExistFlag is "Y", the cards are
 * copied into Constant.cardList and DepositActivity opens when at least one card exists. If
 * neither flag is "Y", a dialog asks the user to bind a card and then uses
 * BindCardRedirectCallback. If only CardActiveFlag is "Y", a dialog points to the card page
 * through MyAccountRedirectCallback.
 */
package com.melvitix.jnbankphone.system.register;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.account.DepositActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.Constant;

import java.util.HashMap;

class WithdrawCheckCallback implements ResponseListener {
	/**
	 * The redirect callbacks read the query counts and card numbers through this field.
	 */
	final BindCardResultActivity activity;

	WithdrawCheckCallback(BindCardResultActivity a) {
		activity = a;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		activity.activity.loadingDialog.dismiss();

		JSONObject jso = JsonUtil.parseObject((String) result);
		JSONArray jsonArr = jso.getJSONArray("List");
		JSONObject jsonObj = jso.getJSONObject("CardMap");

		// Without a complete card state the flags are not checked
		if (jsonObj == null
				|| jsonObj.getString("CardExistFlag") == null
				|| jsonObj.getString("CardExistFlag").equals("")
				|| jsonObj.getString("CardActiveFlag") == null
				|| jsonObj.getString("CardActiveFlag").equals("")) {
			// Cleared so the list holds only this reply's cards.
			Constant.cardList.clear();

			// An empty List leaves cardList empty and opens nothing, so the user stays on the
			// current screen.
			if (jsonArr.size() > 0) {
				for (int i = 0; i < jsonArr.size(); i++) {
					JSONObject json = jsonArr.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("openBankId", json.getString("openBankId"));
					map.put("currencyCode", json.getString("currencyCode"));
					map.put("alias", json.getString("alias"));
					// The server's "id" is stored as "no" and "openBankName" as "BankName",
					// matching the keys used in the query callbacks' maps.
					map.put("no", json.getString("id"));
					map.put("bankAcType", json.getString("bankAcType"));
					map.put("state", json.getString("state"));
					map.put("BankName", json.getString("openBankName"));
					map.put("logoName", json.getString("logoName"));
					map.put("name", json.getString("name"));
					map.put("innerFlag", json.getString("innerFlag"));
					map.put("protocolFlag", json.getString("protocolFlag"));
					Constant.cardList.add(map);
				}

				activity.activity.startActivityWithBundle(
						DepositActivity.class, null);
			}

		} else if (!"Y".equals(jsonObj.getString("CardExistFlag"))
				&& !"Y".equals(jsonObj.getString("CardActiveFlag"))) {
			DialogUtil.showIconDialog(activity.activity, "提示",
					"亲，您还没有绑定充值卡,请先绑定充值卡！", new BindCardRedirectCallback(
							this));
		} else if (!"Y".equals(jsonObj.getString("CardExistFlag"))
				&& "Y".equals(jsonObj.getString("CardActiveFlag"))) {
			DialogUtil.showIconDialog(activity.activity, "提示",
					"亲，请到我的银行卡页面激活充值卡后再进行提现操作哦!",
					new MyAccountRedirectCallback(this));
		} else {
			Constant.cardList.clear();

			if (jsonArr.size() > 0) {
				for (int i = 0; i < jsonArr.size(); i++) {
					JSONObject json = jsonArr.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("openBankId", json.getString("openBankId"));
					map.put("currencyCode", json.getString("currencyCode"));
					map.put("alias", json.getString("alias"));
					map.put("no", json.getString("id"));
					map.put("bankAcType", json.getString("bankAcType"));
					map.put("state", json.getString("state"));
					map.put("BankName", json.getString("openBankName"));
					map.put("logoName", json.getString("logoName"));
					map.put("name", json.getString("name"));
					map.put("innerFlag", json.getString("innerFlag"));
					map.put("protocolFlag", json.getString("protocolFlag"));
					Constant.cardList.add(map);
				}

				activity.activity.startActivityWithBundle(
						DepositActivity.class, null);
			}

		}
	}

	@Override
	public void onFailure(Object error) {
		activity.activity.loadingDialog.dismiss();
	}
}
