/*
 * Decides whether the user may go on to the deposit screen. The CardMap flags can stop the flow
 * with a bind prompt or an activate prompt. Otherwise the List entries are copied into
 * Constant.cardList and DepositActivity opens. BindCardCallback and MyAccountRedirectCallback take
 * over after the prompts through the this reference.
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

/**
 * 跳转到存款的验证
 */
class CardCheckCallback implements ResponseListener {

	final AccountFragment fragment;
	CardCheckCallback(AccountFragment va) {
		fragment = va ;
	}

	@Override
	public void onSuccess(Object str) {
		fragment.activity.loadingDialog.dismiss();
				JSONObject jo = JsonUtil.parseObject((String) str);
				JSONArray cardExistFlagArray = jo.getJSONArray("List");
				// 是否存在充值账户
				JSONObject jo6 = jo.getJSONObject("CardMap");
				// The flag checks run only when CardMap exists and both flags are present and
				// non-empty; a missing CardMap or flag goes straight to the card list.
				if ((jo6 != null && !jo.getJSONObject("CardMap").equals(null))
						&& (jo6.getString("CardExistFlag") != null && !jo6.getString("CardExistFlag").equals(""))
						&& (jo6.getString("CardActiveFlag") != null && !jo6.getString("CardActiveFlag").equals(""))) {
					// Neither flag Y asks the user to bind a card, and CardExistFlag not Y with
					// CardActiveFlag Y asks them to activate. Both return before Constant.cardList
					// is touched, and any case with CardExistFlag Y continues.
					if (!"Y".equals(jo6.getString("CardExistFlag")) && !"Y".equals(jo6.getString("CardActiveFlag"))) {
						DialogUtil.showIconDialog(fragment.activity, "提示", "亲，您还没有绑定充值卡,请先绑定充值卡！", new BindCardCallback(this));
						return;
					}
					if (!"Y".equals(jo6.getString("CardExistFlag")) && "Y".equals(jo6.getString("CardActiveFlag"))) {
						DialogUtil.showIconDialog(fragment.activity, "提示", "亲，请到我的银行卡页面激活充值卡后再进行提现操作哦!", new MyAccountRedirectCallback(this));
						return;
					}
				}
				// Cleared before filling so that repeated checks do not duplicate cards.
				Constant.cardList.clear();
				if (cardExistFlagArray.size() > 0) {
					for (int i = 0; i < cardExistFlagArray.size(); i++) {
						JSONObject jo5 = cardExistFlagArray.getJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("openBankId", jo5.getString("openBankId"));// 开户行
						map.put("currencyCode", jo5.getString("currencyCode"));// 币种
						map.put("alias", jo5.getString("alias"));// 银行卡名字
						// The card number comes from the entry's id field, and below, BankName
						// takes the openBankName value.
						map.put("no", jo5.getString("id"));// 卡号
						map.put("bankAcType", jo5.getString("bankAcType"));// 账户类型
						map.put("state", jo5.getString("state"));// 账户状态

						String BankLogoUrl = jo5.getString("openBankName");
						map.put("BankName", BankLogoUrl);
						String BankName = jo5.getString("logoName");
						map.put("logoName", BankName);// 开户logo
						map.put("name", jo5.getString("name"));// 账户名称
						map.put("innerFlag", jo5.getString("innerFlag"));
						map.put("protocolFlag", jo5.getString("protocolFlag"));

						Constant.cardList.add(map);
					}
					// DepositActivity opens only when at least one card was read; an empty List
					// stops here, leaving the card list cleared.
					fragment.activity.startActivityWithBundle(DepositActivity.class, null);
				}
	}
	@Override
	public void onFailure(Object str) {
		fragment.activity.loadingDialog.dismiss();
	}

}
