/*
 * Runnable that dismisses the Dialog it holds; showTimedIconDialog schedules it to close the icon
 * dialog after the timeout.
 */
package com.melvitix.jnbankphone.core.dialog;

import android.app.Dialog;

class DismissDialogTask implements Runnable {
    private final Dialog dialog;
    
    DismissDialogTask(Dialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        dialog.dismiss();
    }
}
