/*
 * Turns the bank-list response into two parallel lists: name and code maps in Constant.listC, and
 * display items in the activity's cityList. It then builds the selection popup from cityList, so a
 * picked index can be looked up in listC.
 */
package com.melvitix.jnbankphone.card;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.Constant;
import com.melvitix.jnbankphone.util.model.BankItem;
import com.melvitix.jnbankphone.util.picker.PopupUtil;

import java.util.HashMap;

class BankListCallback implements ResponseListener {
    final WithdrowActivity activity;

    BankListCallback(WithdrowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        activity.loadingDialog.dismiss();
        JSONObject jsonObject = JsonUtil.toJsonObject((String) response);
        // Both lists are cleared before the null or empty check, so an empty BankList leaves them
        // empty and no new popup is built.
        Constant.listC.clear();
        activity.cityList.clear();
        JSONArray bankArray = jsonObject.getJSONArray("BankList");
        if (bankArray == null || bankArray.size() <= 0) {
            return;
        }
        for (int i = 0; i < bankArray.size(); i++) {
            JSONObject bank = (JSONObject) bankArray.get(i);
            HashMap<String, String> item = new HashMap<>();
            item.put("bankName", bank.getString("bankName"));
            item.put("bankCode", bank.getString("bankCode"));
            // Every item gets the same first argument "i"; only the bank name differs.
            activity.cityList.add(new BankItem("i", bank.getString("bankName")));
            Constant.listC.add(item);
        }
        activity.otherPopup = PopupUtil.createPopup(activity.activity, activity.loanUseKey1View, activity.loanUseValue1View, activity.cityList);
    }

    /**
     * Nothing is done on failure; the lists keep their previous content.
     */
    @Override
    public void onFailure(Object error) {
    }
}
