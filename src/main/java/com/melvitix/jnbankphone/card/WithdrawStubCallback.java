/*
 * Withdraw-screen listener whose success and failure handlers are empty, so it ignores every
 * response.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class WithdrawStubCallback implements ResponseListener {
    final WithdrowActivity activity;

    WithdrawStubCallback(WithdrowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
    }

    @Override
    public void onFailure(Object error) {
    }
}
