/*
 * Handles the card-status reply for DepositResultActivity by reading the CardMap flags and the
 * List array. It then either rebuilds Constant.cardList and opens DepositActivity, or shows a
 * confirm dialog. When neither CardExistFlag nor CardActiveFlag is "Y", the user is asked to bind
 * a deposit card. When CardExistFlag is not "Y" but CardActiveFlag is, the user is asked to
 * activate one. The loading dialog is dismissed first on both success and failure.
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

/**
 * 充值卡检查回调。
 * 未绑定或未激活充值卡时弹出提示，否则缓存卡列表并进入充值页面。
 */
class CardCheckCallback implements ResponseListener {
    final DepositResultActivity owner;

    CardCheckCallback(DepositResultActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        owner.activity.loadingDialog.dismiss();
        JSONObject object = JsonUtil.parseObject((String) result);
        JSONArray jSONArray = object.getJSONArray("List");
        JSONObject jSONObject = object.getJSONObject("CardMap");
        // Example: CardExistFlag "N" with CardActiveFlag "N" fails this test and falls through to
        // the bind prompt at the end.
        if ("Y".equals(jSONObject.getString("CardExistFlag")) || "Y".equals(jSONObject.getString("CardActiveFlag"))) {
            // Passes whenever CardExistFlag is "Y"; CardExistFlag "N" with CardActiveFlag "Y"
            // fails it and shows the activation prompt.
            if ("Y".equals(jSONObject.getString("CardExistFlag")) || !"Y".equals(jSONObject.getString("CardActiveFlag"))) {
                // The shared list is cleared before the size check, so an empty List leaves
                // Constant.cardList empty and returns without opening DepositActivity.
                Constant.cardList.clear();
                if (jSONArray.size() <= 0) {
                    return;
                }
                // Each entry is copied into a string map under new keys; for example, the reply's
                // id is stored as "no" and openBankName as "BankName", so code reading
                // Constant.cardList must use those keys.
                for (int i = 0; i < jSONArray.size(); i++) {
                    JSONObject jSONObject1 = jSONArray.getJSONObject(i);
                    HashMap<String, String> hashMap = new HashMap();
                    hashMap.put("openBankId", jSONObject1.getString("openBankId"));
                    hashMap.put("currencyCode", jSONObject1.getString("currencyCode"));
                    hashMap.put("alias", jSONObject1.getString("alias"));
                    hashMap.put("no", jSONObject1.getString("id"));
                    hashMap.put("bankAcType", jSONObject1.getString("bankAcType"));
                    hashMap.put("state", jSONObject1.getString("state"));
                    hashMap.put("BankName", jSONObject1.getString("openBankName"));
                    hashMap.put("logoName", jSONObject1.getString("logoName"));
                    hashMap.put("name", jSONObject1.getString("name"));
                    hashMap.put("innerFlag", jSONObject1.getString("innerFlag"));
                    hashMap.put("protocolFlag", jSONObject1.getString("protocolFlag"));
                    Constant.cardList.add(hashMap);
                }
                // DepositActivity is started without a bundle; the card data reaches it through
                // Constant.cardList instead.
                owner.activity.startActivityWithBundle(DepositActivity.class, null);
                return;
            }
            DialogUtil.showConfirmDialog(owner.activity, "提示", "亲，请到我的银行卡页面激活充值卡后再进行提现操作哦!", new ActivateCardHintCallback(this));
            return;
        }
        DialogUtil.showConfirmDialog(owner.activity, "提示", "亲，您还没有绑定充值卡,请先绑定充值卡！", new BindCardHintCallback(this));
    }

    @Override
    public void onFailure(Object result) {
        owner.activity.loadingDialog.dismiss();
    }
}
