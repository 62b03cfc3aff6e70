/*
 * Handles the deposit account opening reply for OpenAccountBindCardActivity after dismissing the
 * loading dialog. Flag "Y" opens DepositOpenSucessActivity with the session user id. Any other
 * value, including a missing Flag, opens DepositCheckActivity with the user id, bank name and card
 * number. Each branch then calls finish.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.util.AppUtils;

/**
 * 银行存管开户结果回调。
 * 若 "Y" 跳转成功页，否则跳转 DepositCheckActivity。
 */
class DepositOpenResultCallback implements ResponseListener {
    final OpenAccountBindCardActivity owner;

    DepositOpenResultCallback(OpenAccountBindCardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        owner.activity.loadingDialog.dismiss();
        if ("Y".equals(JsonUtil.parseObject((String) result).getString("Flag"))) {
            Bundle bundle = new Bundle();
            bundle.putString("AccNo", owner.activity.constant.getSession().getUserId());
            owner.activity.startActivityWithBundle(DepositOpenSucessActivity.class, bundle);
            owner.activity.finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("AccNo", owner.activity.constant.getSession().getUserId());
            bundle.putString("BankName", owner.bankName);
            // BankNo is the card field with spaces removed, the same form that the bind requests
            // send as AcNo.
            bundle.putString("BankNo", AppUtils.removeSpaces(owner.bankCardEdit.getText().toString()));
            owner.activity.startActivityWithBundle(DepositCheckActivity.class, bundle);
            owner.finish();
        }
    }

    /**
     * Refreshes the session before dismissing the dialog; no screen change happens on failure.
     */
    @Override
    public void onFailure(Object result) {
        owner.refreshSession();
        owner.activity.loadingDialog.dismiss();
    }
}
