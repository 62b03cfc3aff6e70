/*
 * Positive-button handler for showConfirmDialog: it reports success with a null result to the
 * callback.
 */
package com.melvitix.jnbankphone.core.dialog;

import android.content.DialogInterface;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class DefaultConfirmListener implements android.content.DialogInterface.OnClickListener {
    private final ResponseListener callback;
    
    DefaultConfirmListener(ResponseListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The callback is called without a null check, so a null one throws here. The alert itself
        // closes after the click.
        callback.onSuccess(null);
    }
}
