/*
 * Listener for the JurgeOk "F" dialog in CardWithdrawCheckCallback. Both methods are empty, so the
 * dialog opens no screen.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class CardWithdrawIgnoreCallback implements ResponseListener {

    final CardWithdrawCheckCallback withdrawCheckCallback;

    CardWithdrawIgnoreCallback(CardWithdrawCheckCallback withdrawCheckCallback) {
        this.withdrawCheckCallback = withdrawCheckCallback;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(Object data) {
    }
}
