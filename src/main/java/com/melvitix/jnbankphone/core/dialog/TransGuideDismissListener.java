/*
 * Tap handler for the transparent guide overlay: it reports success with a null result, if a
 * callback is set, and then dismisses the overlay.
 */
package com.melvitix.jnbankphone.core.dialog;

import android.app.Dialog;
import android.view.View;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class TransGuideDismissListener implements View.OnClickListener {
    private final ResponseListener callback;
    private final Dialog dialog;

    TransGuideDismissListener(ResponseListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The callback is optional; the overlay closes whether or not one was given.
        if (callback != null)
            callback.onSuccess(null);
        dialog.dismiss();
    }
}
