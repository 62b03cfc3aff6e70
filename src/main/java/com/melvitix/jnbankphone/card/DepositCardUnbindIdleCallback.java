/*
 * Listener for the deposit-card unbind screen that takes no action on success or failure.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class DepositCardUnbindIdleCallback implements ResponseListener {
    final DepositCardUnbindActivity activity;

    DepositCardUnbindIdleCallback(DepositCardUnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
    }

    @Override
    public void onFailure(Object error) {
    }
}
