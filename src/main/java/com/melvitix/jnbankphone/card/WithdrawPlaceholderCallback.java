/*
 * Withdraw-screen listener that does nothing on success or failure, so responses passed to it are
 * dropped.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class WithdrawPlaceholderCallback implements ResponseListener {
    final WithdrowActivity activity;

    WithdrawPlaceholderCallback(WithdrowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
    }

    @Override
    public void onFailure(Object error) {
    }
}
