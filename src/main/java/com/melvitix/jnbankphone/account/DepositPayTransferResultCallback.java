/*
 * Handles the PayTransfer.do reply for the deposit screen through the parent callback's activity.
 * Success opens DepositResultActivity with the typed amount and finishes this screen.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

/**
 * PayTransfer.do result callback.
 * Success: opens DepositResultActivity.
 */
class DepositPayTransferResultCallback implements ResponseListener {

    final DepositPayTransferCallback parent;

    DepositPayTransferResultCallback(DepositPayTransferCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object result) {
        parent.activity.loadingDialog.dismiss();
        Bundle intent = new Bundle();
        intent.putString("DepositMoney",
                AppUtils.removeCommas(parent.activity.amountInput.getText().toString()));
        parent.activity.startActivityWithBundle(DepositResultActivity.class, intent);
        parent.activity.finish();
    }

    /**
     * Unlike the outer transfer's failure path, this one does not dismiss the loading dialog; it
     * resets the SMS timer and refreshes the session.
     */
    @Override
    public void onFailure(Object errorMsg) {
        parent.activity.smsTimer.reset();
        parent.activity.refreshSession();
    }
}
