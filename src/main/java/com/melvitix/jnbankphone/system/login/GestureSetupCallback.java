/*
 * Reacts to the gesture setup prompt shown after login when the account is not yet opened (type
 * "1") or has no bound card (type "2"). It reads the type from LoginActivity.gestureSetupType.
 * Either outcome leaves the login screen, and the type decides which screen follows.
 */
package com.melvitix.jnbankphone.system.login;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.system.gesturelock.LockSetupActivity;
import com.melvitix.jnbankphone.system.register.IdentityCheckActivity;
import com.melvitix.jnbankphone.system.register.OpenAccountBindCardActivity;

/**
 * Listener for the gesture setup prompt.
 */
class GestureSetupCallback implements ResponseListener {
    final LoginActivity loginActivity;

    GestureSetupCallback(LoginActivity activity) {
        this.loginActivity = activity;
    }

    /**
     * On confirm, LockSetupActivity opens with setGestrueFlag equal to the type, so after setup it
     * goes on to identity check (1) or bind card (2), and login closes.
     */
    @Override
    public void onSuccess(Object result) {
        loginActivity.loadingDialog.dismiss();
        // Any other type, including null, only dismisses the dialog and keeps login open.
        if ("1".equals(loginActivity.gestureSetupType)){
            Bundle bundle = new Bundle();
            bundle.putString("setGestrueFlag", "1");
            loginActivity.activity.openActivity(LockSetupActivity.class, bundle);
            loginActivity.finishWithAnimation();
        } else if ("2".equals(loginActivity.gestureSetupType)){
            Bundle bundle = new Bundle();
            bundle.putString("setGestrueFlag", "2");
            loginActivity.activity.openActivity(LockSetupActivity.class, bundle);
            loginActivity.finishWithAnimation();
        }
    }

    @Override
    public void onFailure(Object result) {
        // The failure path skips gesture setup and goes straight to identity check or bind card.
        // Login finishes before the type is checked, so an unknown type just closes it.
        loginActivity.finishWithAnimation();
        if ("1".equals(loginActivity.gestureSetupType)) {
            loginActivity.finishWithAnimation();
            loginActivity.startActivityWithBundle(IdentityCheckActivity.class, null);
        } else if ("2".equals(loginActivity.gestureSetupType)) {
            loginActivity.finishWithAnimation();
            loginActivity.startActivityWithBundle(OpenAccountBindCardActivity.class, null);
        }
    }
}
