/*
 * Listener that ignores both success and failure, for change-card requests whose outcome is not
 * acted on.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class ChangeCardNoopCallback implements ResponseListener {
    final ChangeCardActivity activity;

    ChangeCardNoopCallback(ChangeCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
    }

    @Override
    public void onFailure(Object error) {
    }
}
