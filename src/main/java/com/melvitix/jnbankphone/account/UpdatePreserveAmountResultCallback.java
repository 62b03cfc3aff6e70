/*
 * Handles the UpdatePreserveAmount.do reply through the parent callback's activity. Success opens
 * UpdateSignProductResultActivity and finishes this screen; failure dismisses the dialog and
 * refreshes the session.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Result callback for UpdatePreserveAmount.do.
 * Success: opens UpdateSignProductResultActivity with the entered least amount.
 */
class UpdatePreserveAmountResultCallback implements ResponseListener {

    final UpdatePreserveAmountCallback parent;

    UpdatePreserveAmountResultCallback(UpdatePreserveAmountCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object result) {
        parent.activity.loadingDialog.dismiss();
        Bundle intent = new Bundle();
        // LeastAmount is the field's raw text, commas included, not a value from the reply.
        intent.putString("LeastAmount", parent.activity.leastAmountField.getText().toString());
        parent.activity.startActivityWithBundle(UpdateSignProductResultActivity.class, intent);
        parent.activity.finish();
    }

    @Override
    public void onFailure(Object errorMsg) {
        parent.activity.loadingDialog.dismiss();
        // The session is refreshed through activity.activity, not through the screen itself.
        parent.activity.activity.refreshSession();
    }
}
