/*
 * Ends the app once the user confirms exit from the login screen.
 */
package com.melvitix.jnbankphone.system.login;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.Constant;

/**
 * Listener for the exit confirm dialog.
 */
class ExitConfirmCallback implements ResponseListener {
    final LoginActivity loginActivity;

    ExitConfirmCallback(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        loginActivity.loadingDialog.dismiss();
        loginActivity.finish();
        // Both run counters are reset to zero before the process is killed.
        Constant.runState = 0;
        Constant.runCount = 0;
        // Killing the app's own process ends everything, not only this screen.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onFailure(Object result) {
    }
}
