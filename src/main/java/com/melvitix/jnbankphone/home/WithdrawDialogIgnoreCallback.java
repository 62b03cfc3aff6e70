/*
 * Listener for the JurgeOk "F" dialog in AccountWithdrawCheckCallback. Both methods are empty, so
 * no screen opens from it.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class WithdrawDialogIgnoreCallback implements ResponseListener {

    final AccountWithdrawCheckCallback fragment;

    WithdrawDialogIgnoreCallback(AccountWithdrawCheckCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(Object data) {
    }
}
