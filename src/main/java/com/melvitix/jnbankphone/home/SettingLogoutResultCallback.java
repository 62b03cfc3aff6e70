/*
 * Completes logout once logout.do succeeds. It clears the session, the busy flag, the login state
 * and the request sender's stored response text, sets splash state 0, and then starts MainActivity
 * without extras.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.util.Constant;

class SettingLogoutResultCallback implements ResponseListener {
    final SettingLogoutCallback parent;

    SettingLogoutResultCallback(SettingLogoutCallback p) {
        this.parent = p;
    }

    @Override
    public void onSuccess(Object responseBody) {
        this.parent.fragment.activity.constant.setSession((SessionState) null);
        this.parent.fragment.activity.constant.setBusy(false);
        Constant.loginState = 0;
        this.parent.fragment.activity.requestSender.responseText.clear();
        this.parent.fragment.activity.constant.splashState = 0;
        this.parent.fragment.activity.startActivityWithBundle(MainActivity.class, null);
    }

    /**
     * On failure, the session and flags stay as they were.
     */
    @Override
    public void onFailure(Object responseBody) {
    }
}
