/*
 * Listener owned by a CardCheckCallback. On success it opens MyAccountActivity through
 * owner.fragment.host with Actype "1", and failure does nothing.
 */
package com.melvitix.jnbankphone.home;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class MyAccountRedirectCallback implements ResponseListener {

    final CardCheckCallback owner;

    MyAccountRedirectCallback(CardCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        Bundle bundle = new Bundle();
        bundle.putString("Actype", "1");
        owner.fragment.host.startActivityWithBundle(MyAccountActivity.class, bundle);
    }

    @Override
    public void onFailure(Object data) {
    }
}
