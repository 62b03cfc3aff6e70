/*
 * Handles the check-update response. The dialog is always dismissed on success, but the
 * change-card result screen opens and the form closes only when the union check flag was "T";
 * otherwise the user stays on the form. Failure resets the SMS countdown and refreshes the
 * session.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class BindCardCheckResultCallback implements ResponseListener {
    final BindCardCheckCallback parent;

    BindCardCheckResultCallback(BindCardCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object response) {
        parent.activity.loadingDialog.dismiss();
        if ("T".equals(parent.activity.selectedBankName)) {
            parent.activity.activity.startActivityWithBundle(ChangeCardResultActivity.class, null);
            parent.activity.finish();
        }
    }

    @Override
    public void onFailure(Object error) {
        parent.activity.smsTimer.reset();
        parent.activity.loadingDialog.dismiss();
        parent.activity.refreshSession();
    }
}
