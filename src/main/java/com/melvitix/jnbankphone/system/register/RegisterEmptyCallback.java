/*
 * Response listener for a RegisterActivity request whose success and failure callbacks are both
 * empty.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class RegisterEmptyCallback implements ResponseListener {

    RegisterEmptyCallback(RegisterActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(Object response) {}

    @Override
    public void onFailure(Object response) {}

    final RegisterActivity owner;
}
