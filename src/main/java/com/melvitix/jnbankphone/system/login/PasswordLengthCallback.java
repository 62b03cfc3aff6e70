/*
 * Both handlers do nothing, so after the too-short alert from validateInput the user stays on the
 * form to retype.
 */
package com.melvitix.jnbankphone.system.login;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Listener for the password length prompt.
 */
class PasswordLengthCallback implements ResponseListener {
    final LoginActivity loginActivity;

    PasswordLengthCallback(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Object result) {
    }
}
