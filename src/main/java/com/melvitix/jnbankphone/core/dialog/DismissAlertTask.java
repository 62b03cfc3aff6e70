/*
 * Runnable that dismisses the AlertDialog it holds; showAutoDismissDialog runs it on an executor
 * thread once the timeout passes.
 */
package com.melvitix.jnbankphone.core.dialog;

import android.app.AlertDialog;

class DismissAlertTask implements Runnable {
    private final AlertDialog dialog;
    DismissAlertTask(AlertDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void run() {
        dialog.dismiss();
    }
}
