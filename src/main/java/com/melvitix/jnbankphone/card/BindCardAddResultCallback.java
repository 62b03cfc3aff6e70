/*
 * Finishes the card add request. On success it clears the session form data, opens the change-card
 * result screen and closes the current one. On failure it resets the SMS countdown, dismisses the
 * dialog and refreshes the session so the user can retry.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.system.model.TransferRecord;

class BindCardAddResultCallback implements ResponseListener {
    final ChangeCardBindCallback parent;

    BindCardAddResultCallback(ChangeCardBindCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object response) {
        parent.activity.loadingDialog.dismiss();
        parent.activity.activity.constant.getSession().setFormData((TransferRecord) null);
        parent.activity.activity.startActivityWithBundle(ChangeCardResultActivity.class, null);
        parent.activity.finish();
    }

    @Override
    public void onFailure(Object error) {
        parent.activity.smsTimer.reset();
        parent.activity.loadingDialog.dismiss();
        parent.activity.refreshSession();
    }
}
