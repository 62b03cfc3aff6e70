/*
 * Listener for the card-screen dialog saying that no withdrawal card is bound. On success it opens
 * BindCardActivity with Actype "02", and failure does nothing.
 */
package com.melvitix.jnbankphone.home;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.system.register.BindCardActivity;

class CardWithdrawBindCardCallback implements ResponseListener {

    final CardWithdrawCheckCallback withdrawCheckCallback;

    CardWithdrawBindCardCallback(CardWithdrawCheckCallback withdrawCheckCallback) {
        this.withdrawCheckCallback = withdrawCheckCallback;
    }

    @Override
    public void onSuccess(Object data) {
        Bundle bundle = new Bundle();
        // The value here is "02", while AccountBindCardCallback passes "2".
        bundle.putString("Actype", "02");
        withdrawCheckCallback.activity.host.startActivityWithBundle(BindCardActivity.class, bundle);
    }

    @Override
    public void onFailure(Object data) {
    }
}
