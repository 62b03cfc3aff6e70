/*
 * Listener for the dialog that shows the server's error text for _RejCode 888888. Both callbacks
 * are empty, so the dialog triggers no retry or other action.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class RegisterRetryDialogCallback implements ResponseListener {

    RegisterRetryDialogCallback(RegisterResultCallback resultCallback) {
        this.parent = resultCallback;
    }

    @Override
    public void onSuccess(Object response) {}

    @Override
    public void onFailure(Object response) {
    }

    final RegisterResultCallback parent;
}
