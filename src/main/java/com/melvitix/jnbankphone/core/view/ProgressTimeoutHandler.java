/*
 * Handles the timeout message for a ProgressTimeoutDialog. Only when a listener is set does it
 * call it and then dismiss the dialog, without checking whether the dialog is still showing.
 */
package com.melvitix.jnbankphone.core.view;

import android.os.Handler;
import android.os.Message;

class ProgressTimeoutHandler extends Handler {
    final ProgressTimeoutDialog dialog;

    ProgressTimeoutHandler(ProgressTimeoutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        if (dialog.listener != null) {
            dialog.listener.onTimeout(dialog);
            dialog.dismiss();
        }
    }
}
