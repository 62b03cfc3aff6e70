/*
 * Timer task scheduled by ProgressTimeoutDialog.onStart. It runs on the Timer's thread and only
 * sends an empty message, leaving the listener call and dismissal to the handler's thread.
 */
package com.melvitix.jnbankphone.core.view;

import android.os.Message;

import java.util.TimerTask;

class ProgressTimeoutTask extends TimerTask {
    final ProgressTimeoutDialog dialog;

    ProgressTimeoutTask(ProgressTimeoutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        //发送消息
        Message msg = dialog.handler.obtainMessage();
        dialog.handler.sendMessage(msg);
    }
}
