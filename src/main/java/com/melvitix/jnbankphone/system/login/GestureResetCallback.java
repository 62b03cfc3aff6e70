/*
 * Handles the answer to the prompt shown when the saved gesture's lock_key differs from the typed
 * username. The success path clears that old key and opens gesture setup; the failure path goes to
 * the main screen.
 */
package com.melvitix.jnbankphone.system.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.system.gesturelock.LockSetupActivity;

/**
 * Listener for the gesture reset prompt.
 */
class GestureResetCallback implements ResponseListener {
    final LoginActivity loginActivity;

    GestureResetCallback(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        loginActivity.loadingDialog.dismiss();
        SharedPreferences preferences = loginActivity.getSharedPreferences("lock", Context.MODE_PRIVATE);
        String lockKey = preferences.getString("lock_key", null);
        // The removal only runs when a key is saved and differs from the username typed on the
        // login screen; a null key skips it.
        if (lockKey != null || "" == lockKey)
            if (!lockKey.equals(loginActivity.usernameInput.getText().toString())) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("lock_key");
                // commit writes synchronously, so the key is already gone when LockSetupActivity
                // is opened just below.
                editor.commit();
            }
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
