/*
 * Second step of login: with the CsiiRandom.do reply, turns the typed password into its secured
 * form, adds client parameters and sends login.do.
 */
package com.melvitix.jnbankphone.system.login;

import com.melvitix.jnbankphone.core.dialog.AppInfoUtils;
import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.Map;

/**
 * Listener for login submit.
 */
class LoginSubmitCallback implements ResponseListener {
    final LoginActivity loginActivity;
    @Override
    public void onSuccess(Object result) {
        // The reply string is handed to getSecurityText, so the Password value depends on it.
        params.put("Password", loginActivity.passwordInput.getSecurityText((String) result));
        params.putAll(AppInfoUtils.getClientParams(loginActivity.appContext));
        loginActivity.sendSilentRequest("login.do", params, true, new LoginResponseCallback(LoginSubmitCallback.this));
    }

    @Override
    public void onFailure(Object result) {
        // A failed first step reloads the captcha.
        loginActivity.refreshCaptcha();
    }
    private final Map params;
    LoginSubmitCallback(LoginActivity activity, Map map) {
        loginActivity = activity;
        params = map;
    }
}
