/*
 * Logs in right after registration: once the preceding request succeeds, it adds the secured
 * password to the map given at construction and sends login2.do, chaining LoginResultCallback2.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.Map;

class LoginAfterRegisterCallback implements ResponseListener {

    LoginAfterRegisterCallback(RegisterActivity activity, Map loginParams) {
        this.owner = activity;
        this.params = loginParams;
    }

    @Override
    public void onSuccess(Object response) {
        // The map is the same object the caller passed in, so the caller's map also gains the
        // Password entry.
        this.params.put("Password", this.owner.passwordInput.getSecurityText((String)response));
        this.owner.sendSilentRequest("login2.do", this.params, true, new LoginResultCallback2(this));
    }

    @Override
    public void onFailure(Object response) {}

    final RegisterActivity owner;
    private final Map params;
}
