/*
 * Handles the withdrawal-check reply for CardActivity with the same branching as the account
 * page's check. The CardMap flags choose a bind-card dialog when neither is "Y", an activate-card
 * dialog when both are "Y", and the withdrawal path when exactly one is "Y". The withdrawal path
 * refills Constant.accountList and bankList from BankList and prepares the payer and payee bundle,
 * then JurgeOk and Content pick the screen. Unlike the account version, it leaves
 * Constant.withdrawContent unchanged.
 */
package com.melvitix.jnbankphone.home;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.account.identification.RealNameIdentificationActivity;
import com.melvitix.jnbankphone.card.WithdrowActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.Constant;
import com.melvitix.jnbankphone.util.model.BankItem;
import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;

class CardWithdrawCheckCallback implements ResponseListener {

    final CardActivity activity;

    CardWithdrawCheckCallback(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // Dismissed first, so every reply, usable or not, closes the loading dialog.
        activity.host.loadingDialog.dismiss();
        if (data != null && StringUtils.isNotEmpty(data.toString())) {
            // data is cast to String, so a reply of any other type fails here.
            JSONObject jobj1 = JsonUtil.toJsonObject((String) data);
            JSONArray bankArray = jobj1.getJSONArray("BankList");
            JSONObject mobymap = jobj1.getJSONObject("CardMap");
            // Example: exist "N" with active "Y" reaches the withdrawal path, and exist "Y" with
            // active "Y" shows the activation dialog, whose listener opens MyAccountActivity.
            if ("Y".equals(mobymap.getString("CardExistFlag"))
                    || "Y".equals(mobymap.getString("CardActiveFlag"))) {
                // Withdrawal goes on unless both flags are "Y"
                if (!"Y".equals(mobymap.getString("CardExistFlag"))
                        || !"Y".equals(mobymap.getString("CardActiveFlag"))) {
                    // Cleared before filling, so repeated checks do not pile up banks, and index i
                    // in both lists refers to BankList entry i.
                    Constant.accountList.clear();
                    Constant.bankList.clear();
                    for (int i = 0; i < bankArray.size(); i++) {
                        JSONObject jobjx = (JSONObject) bankArray.get(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("BankName", jobjx.getString("BankName"));
                        map.put("BankId", jobjx.getString("BankId"));
                        Constant.accountList.add(new BankItem("i", jobjx.getString("BankName")));
                        Constant.bankList.add(map);
                    }
                    String resultStringA = jobj1.getString("Content");
                    String resultStringB = jobj1.getString("msg");
                    Bundle bundle = new Bundle();
                    bundle.putString("PayerAcNo", jobj1.getString("PayerAcNo"));
                    bundle.putString("PayeeAcNo", jobj1.getString("PayeeAcNo"));
                    bundle.putString("OpenBankName", jobj1.getString("OpenBankName"));
                    bundle.putString("OpenBankId", jobj1.getString("OpenBankId"));
                    bundle.putString("InnerFlag", jobj1.getString("InnerFlag"));
                    bundle.putString("PayerBankAcType", jobj1.getString("PayerBankAcType"));
                    bundle.putString("PayeeBankAcType", jobj1.getString("PayeeBankAcType"));
                    // JurgeOk "F" shows msg with a listener that does nothing and leaves the
                    // bundle unused.
                    if ("F".equals(jobj1.getString("JurgeOk"))) {
                        DialogUtil.showIconDialog(activity.host, "提示", jobj1.getString("msg"),
                                new CardWithdrawIgnoreCallback(this));
                    } else {
                        // "S" opens withdrawal, "F" shows msg with a no-op listener, and any other
                        // value, null included, goes to real-name identification.
                        if ("S".equals(resultStringA)) {
                            activity.host.startActivityWithBundle(WithdrowActivity.class, bundle);
                        } else if ("F".equals(resultStringA)) {
                            DialogUtil.showIconDialog(activity.host, "提示", resultStringB,
                                    new CardWithdrawEmptyCallback(this));
                        } else {
                            activity.host.startActivityWithBundle(RealNameIdentificationActivity.class, null);
                        }
                    }
                } else {
                    DialogUtil.showIconDialog(activity.host, "提示", "亲，请到我的银行卡页面激活提现卡后再进行提现操作哦!",
                            new CardWithdrawMyAccountCallback(this));
                }
            } else {
                // When neither flag is "Y", this dialog's listener opens BindCardActivity.
                DialogUtil.showIconDialog(activity.host, "提示", "亲，您还没有绑定提现卡,请先绑定提现卡!",
                        new CardWithdrawBindCardCallback(this));
            }
        }
    }

    @Override
    public void onFailure(Object data) {
        // A failed check only closes the loading dialog.
        activity.host.loadingDialog.dismiss();
    }
}
