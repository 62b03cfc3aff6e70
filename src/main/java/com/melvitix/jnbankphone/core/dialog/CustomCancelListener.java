package com.melvitix.jnbankphone.core.dialog;

import android.content.DialogInterface;

class CustomCancelListener implements android.content.DialogInterface.OnClickListener {
    private final DialogUtil.DialogCallback callback;
    
    CustomCancelListener(DialogUtil.DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onCancel();
    }
}
