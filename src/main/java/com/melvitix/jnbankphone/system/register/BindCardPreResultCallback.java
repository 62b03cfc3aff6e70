/*
 * Finishes the step started by BindCardPreCallback. On success it closes the dialog, opens
 * DepositResultActivity with no extras and finishes UnionCheckActivity, so that screen does not
 * stay on the back stack.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class BindCardPreResultCallback implements ResponseListener {

    BindCardPreResultCallback(BindCardPreCallback bindCardPreCallback) {
        this.parent = bindCardPreCallback;
    }

    @Override
    public void onSuccess(Object response) {
        parent.owner.loadingDialog.dismiss();
        parent.owner.activity.startActivityWithBundle(DepositResultActivity.class, null);
        parent.owner.finish();
    }

    @Override
    public void onFailure(Object response) {
        // Failure refreshes the session, closes the dialog and resets the SMS countdown.
        parent.owner.refreshSession();
        parent.owner.loadingDialog.dismiss();
        parent.owner.smsCountDown.cancelAndReset();
    }

    final BindCardPreCallback parent;
}
