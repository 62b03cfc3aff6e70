/*
 * Runs on the handler's thread when a LoadingDialog's timeout message arrives. If a listener is
 * set it is called first, then the dialog is dismissed if it is still showing. A message that
 * arrives after the dialog has closed does nothing.
 */
package com.melvitix.jnbankphone.core.view;

import android.os.Handler;
import android.os.Message;

class DialogTimeoutHandler extends Handler {
    final LoadingDialog dialog;

    DialogTimeoutHandler(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        if (dialog.isShowing()){
            if (dialog.listener != null) {
                // The listener runs while the dialog is still up and may close it itself.
                dialog.listener.onTimeout(dialog);
                //用户主动调用了取消操作
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            } else {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        }

    }
}
