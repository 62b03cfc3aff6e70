/*
 * Clears RegisterActivity's SMS code input when the request fails, so a new code must be entered.
 * Success does nothing.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class RegisterClearFieldCallback implements ResponseListener {

    RegisterClearFieldCallback(RegisterActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(Object response) {}

    @Override
    public void onFailure(Object response) {
        this.owner.phoneVerifyCodeInput.setText("");
    }

    final RegisterActivity owner;
}
