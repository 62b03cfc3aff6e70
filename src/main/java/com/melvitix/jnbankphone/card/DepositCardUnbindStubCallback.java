/*
 * Another listener for the deposit-card unbind screen whose success and failure handlers are both
 * empty.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class DepositCardUnbindStubCallback implements ResponseListener {
    final DepositCardUnbindActivity activity;

    DepositCardUnbindStubCallback(DepositCardUnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
    }

    @Override
    public void onFailure(Object error) {
    }
}
