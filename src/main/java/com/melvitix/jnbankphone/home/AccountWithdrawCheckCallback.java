/*
 * Handles the reply to the withdrawal check started from AccountFragment, parses it as JSON and
 * sends the user to a screen or a dialog. CardMap's CardExistFlag and CardActiveFlag pick the
 * branch: neither "Y" offers card binding, both "Y" asks for card activation, and exactly one "Y"
 * goes on to the withdrawal path. That path first refills the shared Constant.accountList,
 * bankList and withdrawContent from the reply. Each dialog gets a listener from this package that
 * holds this callback and reaches fragment.host through it.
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

class AccountWithdrawCheckCallback implements ResponseListener {

    /**
     * Its host supplies the loading dialog and starts activities. The counts and code arrays that
     * AccountBindCardCallback reads also live on it.
     */
    final AccountFragment fragment;

    AccountWithdrawCheckCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        // Closed before any parsing, so the loading dialog goes away even when the reply is null
        // or rejected by StringUtils.isNotEmpty.
        fragment.host.loadingDialog.dismiss();
        if (data != null && StringUtils.isNotEmpty(data.toString())) {
            // data must be a String here, because it is cast rather than converted.
            JSONObject jobj1 = JsonUtil.toJsonObject((String) data);
            JSONArray bankArray = jobj1.getJSONArray("BankList");
            JSONObject mobymap = jobj1.getJSONObject("CardMap");
            // Example: CardExistFlag "Y" with CardActiveFlag "N" passes both ifs and reaches the
            // withdrawal path, while "N" with "N" skips to the bind-card dialog.
            if ("Y".equals(mobymap.getString("CardExistFlag"))
                    || "Y".equals(mobymap.getString("CardActiveFlag"))) {
                // Withdrawal goes on unless both flags are "Y"
                if (!"Y".equals(mobymap.getString("CardExistFlag"))
                        || !"Y".equals(mobymap.getString("CardActiveFlag"))) {
                    // Clearing first makes each check replace the shared bank lists instead of
                    // adding to them, and an empty BankList leaves them empty.
                    Constant.accountList.clear();
                    Constant.bankList.clear();
                    Constant.withdrawContent = "";
                    for (int i = 0; i < bankArray.size(); i++) {
                        JSONObject jobjx = (JSONObject) bankArray.get(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("BankName", jobjx.getString("BankName"));
                        map.put("BankId", jobjx.getString("BankId"));
                        // accountList gets one display item per bank, in the same order as
                        // bankList, so index i names the same bank in both.
                        Constant.accountList.add(new BankItem("i", jobjx.getString("BankName")));
                        Constant.bankList.add(map);
                    }
                    String resultStringA = jobj1.getString("Content");
                    String resultStringB = jobj1.getString("msg");
                    Constant.withdrawContent = resultStringA;
                    Bundle bundle = new Bundle();
                    bundle.putString("PayerAcNo", jobj1.getString("PayerAcNo"));
                    bundle.putString("PayeeAcNo", jobj1.getString("PayeeAcNo"));
                    bundle.putString("OpenBankName", jobj1.getString("OpenBankName"));
                    bundle.putString("OpenBankId", jobj1.getString("OpenBankId"));
                    bundle.putString("InnerFlag", jobj1.getString("InnerFlag"));
                    bundle.putString("PayerBankAcType", jobj1.getString("PayerBankAcType"));
                    bundle.putString("PayeeBankAcType", jobj1.getString("PayeeBankAcType"));
                    // JurgeOk "F" takes priority over Content: the msg dialog is shown and the
                    // prepared bundle goes unused.
                    if ("F".equals(jobj1.getString("JurgeOk"))) {
                        DialogUtil.showIconDialog(fragment.host, "提示", jobj1.getString("msg"),
                                new WithdrawDialogIgnoreCallback(this));
                    } else {
                        if ("S".equals(resultStringA)) {
                            fragment.host.startActivityWithBundle(WithdrowActivity.class, bundle);
                        } else if ("F".equals(resultStringA)) {
                            DialogUtil.showIconDialog(fragment.host, "提示", resultStringB,
                                    new WithdrawErrorDialogCallback(this));
                        } else {
                            fragment.host.startActivityWithBundle(RealNameIdentificationActivity.class, null);
                        }
                    }
                } else {
                    DialogUtil.showIconDialog(fragment.host, "提示", "亲，请到我的银行卡页面激活提现卡后再进行提现操作哦!",
                            new AccountMyAccountCallback(this));
                }
            } else {
                DialogUtil.showIconDialog(fragment.host, "提示", "亲，您还没有绑定提现卡,请先绑定提现卡!",
                        new AccountBindCardCallback(this));
            }
        }
    }

    @Override
    public void onFailure(Object data) {
        // A failed check only closes the loading dialog and shows no message.
        fragment.host.loadingDialog.dismiss();
    }
}
