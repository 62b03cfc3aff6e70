/*
 * Handles the RansomSmartDepositConfirm.do reply through the parent callback's activity. Success
 * dismisses the dialog, opens the result screen with no bundle and finishes this one.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Result callback for RansomSmartDepositConfirm.do.
 * Success: opens RedeemMoneyTreasureResultActivity.
 */
class RedeemSmartDepositResultCallback implements ResponseListener {

    final RedeemSmartDepositCallback parent;

    RedeemSmartDepositResultCallback(RedeemSmartDepositCallback parent) {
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
        // Failure resets the countdown timer and refreshes the session without dismissing the
        // loading dialog.
        parent.activity.countDownTimer.reset();
        parent.activity.refreshSession();
    }
}
