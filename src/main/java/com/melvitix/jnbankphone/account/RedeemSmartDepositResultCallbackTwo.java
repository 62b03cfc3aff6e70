/*
 * Handles the RansomSmartDepositConfirm.do reply sent by RedeemSmartDepositCallbackTwo, with the
 * same steps as RedeemSmartDepositResultCallback: success opens the result screen and finishes
 * this one.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Second result callback for RansomSmartDepositConfirm.do.
 * Success: opens RedeemMoneyTreasureResultActivity.
 */
class RedeemSmartDepositResultCallbackTwo implements ResponseListener {

    final RedeemSmartDepositCallbackTwo parent;

    RedeemSmartDepositResultCallbackTwo(RedeemSmartDepositCallbackTwo parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object result) {
        parent.activity.loadingDialog.dismiss();
        parent.activity.startActivityWithBundle(RedeemMoneyTreasureResultActivity.class, null);
        parent.activity.finish();
    }

    @Override
    public void onFailure(Object errorMsg) {
        // Failure resets the countdown timer and refreshes the session; the loading dialog is not
        // dismissed here.
        parent.activity.countDownTimer.reset();
        parent.activity.refreshSession();
    }
}
