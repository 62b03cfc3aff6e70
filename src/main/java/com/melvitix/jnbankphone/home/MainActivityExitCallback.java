/*
 * On a successful reply it closes the loading dialog, finishes MainActivity, resets
 * Constant.runState and Constant.loginState to 0, and kills the app's own process. A failure does
 * nothing.
 */
package com.melvitix.jnbankphone.home;

import android.os.Process;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.Constant;

class MainActivityExitCallback implements ResponseListener {
    final MainActivity activity;

    MainActivityExitCallback(MainActivity p) {
        this.activity = p;
    }

    @Override
    public void onSuccess(Object responseBody) {
        this.activity.loadingDialog.dismiss();
        this.activity.finish();
        Constant.runState = 0;
        Constant.loginState = 0;
        // This call is kept last because no code runs after the process is killed.
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onFailure(Object responseBody) {
    }
}
