/*
 * Listener for the generic registration-failed dialog shown by RegisterResultCallback. Both
 * callbacks are empty, so whichever one the dialog calls, nothing further happens.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class RegisterFailDialogCallback implements ResponseListener {

    RegisterFailDialogCallback(RegisterResultCallback resultCallback) {
        this.parent = resultCallback;
    }

    @Override
    public void onSuccess(Object response) {}

    @Override
    public void onFailure(Object response) {
    }

    final RegisterResultCallback parent;
}
