/*
 * Handles the EAcPswResetConfirm.do reply. Success closes the loading dialog, opens
 * ResetChangeTradePwdIdentifyActivity with the extras and finishes the form. Failure cancels and
 * resets the countdown and refreshes the session.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;

// 服务器返回值处理
class ResetChangeTradePwdResultCallback implements ResponseListener {

    final ResetChangeTradePwdConfirmCallback parent;

    /**
     * Built by the parent callback and holding IdNo, this bundle is passed unchanged to the
     * identify screen.
     */
    private final Bundle extras;

    ResetChangeTradePwdResultCallback(final ResetChangeTradePwdConfirmCallback parent,
                                      final Bundle extras) {
        this.parent = parent;
        this.extras = extras;
    }

    @Override
    public void onSuccess(Object data) {
        this.parent.activity.loadingDialog.dismiss();
        this.parent.activity.startActivityWithBundle(ResetChangeTradePwdIdentifyActivity.class, this.extras);
        this.parent.activity.finish();
    }

    @Override
    public void onFailure(Object data) {
        this.parent.activity.countDownTimer.cancelAndReset();
        this.parent.activity.refreshSession();
    }
}
