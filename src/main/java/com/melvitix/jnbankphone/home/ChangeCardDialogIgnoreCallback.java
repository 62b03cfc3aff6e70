/*
 * Listener for the dialog that CardChangeCallback shows when Flag is "F". Both methods are empty,
 * so no screen is opened from it.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class ChangeCardDialogIgnoreCallback implements ResponseListener {

    final CardChangeCallback changeCardCallback;

    ChangeCardDialogIgnoreCallback(CardChangeCallback changeCardCallback) {
        this.changeCardCallback = changeCardCallback;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(Object data) {
    }
}
