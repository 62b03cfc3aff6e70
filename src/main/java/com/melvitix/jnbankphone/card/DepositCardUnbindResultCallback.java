/*
 * Ends the unbind request. Success dismisses the dialog, opens the unbind result screen and closes
 * this one. Failure dismisses the dialog and refreshes the session, so the user stays on the form.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class DepositCardUnbindResultCallback implements ResponseListener {
    final DepositCardUnbindRequestCallback parent;

    DepositCardUnbindResultCallback(DepositCardUnbindRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object response) {
        parent.activity.loadingDialog.dismiss();
        parent.activity.activity.startActivityWithBundle(DepositCardUnbindResultActivity.class, null);
        parent.activity.finish();
    }

    @Override
    public void onFailure(Object error) {
        parent.activity.loadingDialog.dismiss();
        parent.activity.activity.refreshSession();
    }
}
