/*
 * Timer task that LoadingDialog schedules in onStart. When the delay elapses on the Timer's
 * background thread it only sends an empty message, so DialogTimeoutHandler does the UI work on
 * the thread that created the dialog.
 */
package com.melvitix.jnbankphone.core.view;

import android.os.Message;

import java.util.TimerTask;

class DialogTimeoutTask extends TimerTask {
    final LoadingDialog dialog;

    DialogTimeoutTask(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        //发送消息
        Message msg = dialog.handler.obtainMessage();
        dialog.handler.sendMessage(msg);
    }
}
