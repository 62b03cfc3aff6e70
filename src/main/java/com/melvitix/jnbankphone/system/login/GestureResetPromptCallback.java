/*
 * Handles the answer to the prompt shown when no gesture is saved. Its handlers match
 * GestureResetCallback's line for line: success clears a mismatched key and opens gesture setup,
 * failure goes to the main screen.
 */
package com.melvitix.jnbankphone.system.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.system.gesturelock.LockSetupActivity;

/**
 * Listener for the gesture setup prompt when no gesture is saved.
 */
class GestureResetPromptCallback implements ResponseListener {
    final LoginActivity loginActivity;

    GestureResetPromptCallback(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        loginActivity.loadingDialog.dismiss();
        SharedPreferences preferences = loginActivity.getSharedPreferences("lock", Context.MODE_PRIVATE);
        String lockKey = preferences.getString("lock_key", null);
        // A null key skips the removal; a saved key is removed only if it differs from the typed
        // username.
        if (lockKey != null || "" == lockKey)
            if (!lockKey.equals(loginActivity.usernameInput.getText().toString())) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("lock_key");
                editor.commit();
            }
        // Setup opens without a bundle, so no setGestrueFlag is passed, and the login screen
        // finishes without animation.
        loginActivity.activity.openActivity(LockSetupActivity.class, null);
        loginActivity.finish();
    }

    @Override
    public void onFailure(Object result) {
        Intent intent = new Intent(loginActivity.activity, MainActivity.class);
        loginActivity.startActivity(intent);
        loginActivity.finishWithAnimation();
    }
}
