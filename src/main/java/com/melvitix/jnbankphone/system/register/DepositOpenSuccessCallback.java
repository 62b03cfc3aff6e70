/*
 * Routes the user after a card query on DepositOpenSucessActivity, based on the CardExistFlag and
 * CardActiveFlag in the reply's CardMap. When a card exists, the shared Constant.cardList is
 * rebuilt from the reply's List and DepositActivity is opened. When only the active flag is "Y", a
 * prompt dialog is shown with a NoopHttpCallback. When neither flag is "Y", a different prompt is
 * shown with an HttpCallbackAdapter. Failure only closes the loading dialog.
 */
package com.melvitix.jnbankphone.system.register;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.account.DepositActivity;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.util.Constant;

import java.util.HashMap;

class DepositOpenSuccessCallback implements ResponseListener {

	final DepositOpenSucessActivity activity;

	DepositOpenSuccessCallback(DepositOpenSucessActivity depositactivity) {
		activity = depositactivity;
	}

	@Override
	public void onSuccess(Object obj) {
		activity.activity.loadingDialog.dismiss();
		String result = (String) obj;
		JSONObject json = JsonUtil.parseObject(result);
		JSONArray array = json.getJSONArray("List");
		JSONObject object = json.getJSONObject("CardMap");
		// Example: a reply with both flags "Y" takes only the rebuild branch, because the check
		// further down requires CardExistFlag to differ from "Y".
		if("Y".equals(object.getString("CardExistFlag"))||"Y".equals(object.getString("CardActiveFlag"))){
			if("Y".equals(object.getString("CardExistFlag"))){
				// cardList is emptied before it is refilled, so an empty List leaves it empty, and
				// the size check then opens no screen.
				Constant.cardList.clear();
				if (array.size() > 0) {
					for (int i = 0; i < array.size(); i++) {
						JSONObject object1 = array.getJSONObject(i);
						HashMap<String, String> hashMap = new HashMap<String, String>();
						hashMap.put("openBankId", object1.getString("openBankId"));
						hashMap.put("currencyCode",
								object1.getString("currencyCode"));
						hashMap.put("alias", object1.getString("alias"));
						// Reply fields are renamed in the map: "id" is stored as "no" and
						// "openBankName" as "BankName".
						hashMap.put("no", object1.getString("id"));
						hashMap.put("bankAcType",
								object1.getString("bankAcType"));
						hashMap.put("state", object1.getString("state"));
						hashMap.put("BankName",
								object1.getString("openBankName"));
						hashMap.put("logoName", object1.getString("logoName"));
						hashMap.put("name", object1.getString("name"));
						hashMap.put("innerFlag", object1.getString("innerFlag"));
						hashMap.put("protocolFlag", 
								object1.getString("protocolFlag"));
						Constant.cardList.add(hashMap);
					}
					// This runs once after the loop, and only when List had at least one entry.
					activity.activity.startActivityWithBundle(DepositActivity.class,
							null);
				}
			}if(!"Y".equals(object.getString("CardExistFlag"))&&"Y".equals(object.getString("CardActiveFlag"))){
				// Reached only when the outer test passed with CardActiveFlag "Y" and
				// CardExistFlag not "Y".
				DialogUtil.showConfirmDialog(activity.activity,
						"提示", "亲，请到我的银行卡页面激活充值卡后再进行提现操作哦!",
						new NoopHttpCallback(this));
			}
		}else{
			// Taken when neither flag is "Y", including when a flag is absent, since
			// "Y".equals(null) is false.
			DialogUtil.showConfirmDialog(activity.activity,
					"提示", "亲，您还没有绑定充值卡,请先绑定充值卡！",
					new HttpCallbackAdapter(this));
		}
	}

	@Override
	public void onFailure(Object obj) {
		activity.activity.loadingDialog.dismiss();
	}
}
