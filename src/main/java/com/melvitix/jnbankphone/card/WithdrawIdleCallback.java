/*
 * Listener for the withdraw screen with empty success and failure handlers; it takes no action.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class WithdrawIdleCallback implements ResponseListener {
    final WithdrowActivity activity;

    WithdrawIdleCallback(WithdrowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
    }

    @Override
    public void onFailure(Object error) {
    }
}
