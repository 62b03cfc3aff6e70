/*
 * On a successful withdrawal, dismisses the dialog, opens the result screen with the entered
 * amount and the inner flag, then closes the form. On failure it resets the SMS countdown and
 * refreshes the session, leaving the form open.
 */
package com.melvitix.jnbankphone.card;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

class WithdrawResultCallback implements ResponseListener {
    final WithdrawRequestCallback parent;

    WithdrawResultCallback(WithdrawRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object response) {
        parent.activity.loadingDialog.dismiss();
        Bundle bundle = new Bundle();
        // Commas are stripped from the typed amount before it is passed on as WithdrawMoney.
        bundle.putString("WithdrawMoney", AppUtils.removeCommas(parent.activity.amountEdit.getText().toString()));
        bundle.putString("InnerFlag", parent.activity.innerFlag);
        parent.activity.startActivityWithBundle(WithdrowResultActivity.class, bundle);
        parent.activity.finish();
    }

    @Override
    public void onFailure(Object error) {
        parent.activity.smsTimer.reset();
        parent.activity.refreshSession();
    }
}
