/*
 * Listener for the account-page dialog that asks the user to activate a withdrawal card. On
 * success it opens MyAccountActivity with Actype "2", and failure does nothing.
 */
package com.melvitix.jnbankphone.home;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class AccountMyAccountCallback implements ResponseListener {

    final AccountWithdrawCheckCallback fragment;

    AccountMyAccountCallback(AccountWithdrawCheckCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        Bundle bundle = new Bundle();
        bundle.putString("Actype", "2");
        fragment.fragment.host.startActivityWithBundle(MyAccountActivity.class, bundle);
    }

    @Override
    public void onFailure(Object data) {
    }
}
