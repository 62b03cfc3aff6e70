/*
 * Handles the PayTransferOuter.do reply for the deposit screen, reaching it through the parent
 * callback's activity. Success always leads to DepositResultActivity with the entered amount;
 * failure resets the SMS timer, refreshes the session and dismisses the dialog.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

/**
 * PayTransferOuter.do result callback.
 * Success: opens DepositResultActivity; a TrsState of "U" first shows a notice.
 */
class DepositOuterTransferResultCallback implements ResponseListener {

    final DepositOuterTransferCallback parent;

    DepositOuterTransferResultCallback(DepositOuterTransferCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object result) {
        parent.activity.loadingDialog.dismiss();
        // The result is cast to String, so the listener must get the raw JSON text.
        JSONObject json = JsonUtil.parseObject((String) result);
        String feeFlag = json.getString("TrsState");
        // A TrsState of "U" only adds an alert; the code does not wait on it, so the result screen
        // opens and this screen finishes right after.
        if ("U".equals(feeFlag)) {
            DialogUtil.showAlert(parent.activity.activity, "本次转入正在处理中，请稍后查询！");
        }
        Bundle intent = new Bundle();
        // The amount comes from the input field as typed, with commas removed, not from the server
        // reply.
        intent.putString("DepositMoney",
                AppUtils.removeCommas(parent.activity.amountInput.getText().toString()));
        parent.activity.startActivityWithBundle(DepositResultActivity.class, intent);
        parent.activity.finish();
    }

    @Override
    public void onFailure(Object errorMsg) {
        parent.activity.smsTimer.reset();
        parent.activity.refreshSession();
        parent.activity.loadingDialog.dismiss();
    }
}
