/*
 * Listener tied to a CardActivity whose success and failure methods both do nothing; the stored
 * activity is not read here.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class CardNoOpCallbackA implements ResponseListener {

    final CardActivity activity;

    CardNoOpCallbackA(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(Object data) {
    }
}
