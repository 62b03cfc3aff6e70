/*
 * On success, hands control to the activity's activateAccount step without dismissing the dialog
 * here. On failure, resets the SMS countdown, dismisses the dialog and refreshes the session.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class BindCardUpdateResultCallback implements ResponseListener {
    final BindCardUpdateCallback parent;

    BindCardUpdateResultCallback(BindCardUpdateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object response) {
        parent.activity.activateAccount();
    }

    @Override
    public void onFailure(Object error) {
        parent.activity.smsTimer.reset();
        parent.activity.loadingDialog.dismiss();
        parent.activity.refreshSession();
    }
}
