/*
 * Positive-button handler for showLabeledDialog: it forwards the press to onConfirm.
 */
package com.melvitix.jnbankphone.core.dialog;

import android.content.DialogInterface;

class TitledConfirmListener implements android.content.DialogInterface.OnClickListener {
    private final DialogUtil.DialogCallback callback;
    
    TitledConfirmListener(DialogUtil.DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The callback must be non-null, because it is called without a check.
        callback.onConfirm();
    }
}
