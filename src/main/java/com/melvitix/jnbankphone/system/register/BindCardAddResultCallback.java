package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class BindCardAddResultCallback implements ResponseListener {

    BindCardAddResultCallback(BindCardAddCallback bindCardAddCallback) {
        this.parent = bindCardAddCallback;
    }

    @Override
    public void onSuccess(Object response) {
        // The response is not inspected. Failure instead closes the dialog, refreshes the session
        // and resets the timer.
        parent.owner.submitBindCard();
    }

    @Override
    public void onFailure(Object response) {
        parent.owner.loadingDialog.dismiss();
        parent.owner.refreshSession();
        parent.owner.smsTimer.cancelAndReset();
    }

    final BindCardAddCallback parent;
}
