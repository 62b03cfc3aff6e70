/*
 * Listener for the Content "F" dialog in AccountWithdrawCheckCallback. Both methods are empty, so
 * the dialog only shows msg.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class WithdrawErrorDialogCallback implements ResponseListener {

    final AccountWithdrawCheckCallback fragment;

    WithdrawErrorDialogCallback(AccountWithdrawCheckCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(Object data) {
    }
}
