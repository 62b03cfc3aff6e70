/*
 * Listener for the card-screen dialog that asks the user to activate a withdrawal card. On success
 * it opens MyAccountActivity with Actype "02", and failure does nothing.
 */
package com.melvitix.jnbankphone.home;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class CardWithdrawMyAccountCallback implements ResponseListener {

    final CardWithdrawCheckCallback withdrawCheckCallback;

    CardWithdrawMyAccountCallback(CardWithdrawCheckCallback withdrawCheckCallback) {
        this.withdrawCheckCallback = withdrawCheckCallback;
    }

    @Override
    public void onSuccess(Object data) {
        Bundle bundle = new Bundle();
        bundle.putString("Actype", "02");
        withdrawCheckCallback.activity.host.startActivityWithBundle(MyAccountActivity.class, bundle);
    }

    @Override
    public void onFailure(Object data) {
    }
}
