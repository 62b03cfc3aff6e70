/*
 * Shows a freshly fetched captcha image on the login screen and clears the typed code.
 */
package com.melvitix.jnbankphone.system.login;

import android.graphics.Bitmap;

import com.melvitix.jnbankphone.core.dialog.MediaConverter;
import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Listener for captcha refresh.
 */
class CaptchaCallback implements ResponseListener {
    final LoginActivity loginActivity;
    CaptchaCallback(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a Bitmap, or the cast throws.
        loginActivity.verifyCodeImage.setImageDrawable(MediaConverter.getInstance().bitmapToDrawable((Bitmap) result));
        loginActivity.verifyCodeInput.setText("");
    }

    /**
     * A failed fetch changes nothing, so the old image stays.
     */
    @Override
    public void onFailure(Object result) {
    }
}
