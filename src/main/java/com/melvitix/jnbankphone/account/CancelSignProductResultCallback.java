/*
 * Handles the reply to a signed-product cancellation, reaching the screen through the parent
 * submit callback's owner. Success dismisses the loading dialog, opens the result screen with no
 * bundle and finishes; failure only refreshes the session.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Result callback for cancelling a signed product.
 * Success: starts CancelSignProductResultActivity.
 */
class CancelSignProductResultCallback implements ResponseListener {

    final CancelSignProductSubmitCallback parent;

    CancelSignProductResultCallback(CancelSignProductSubmitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object result) {
        parent.owner.loadingDialog.dismiss();
        parent.owner.startActivityWithBundle(CancelSignProductResultActivity.class, null);
        // Finishing after starting the result screen drops this screen from the back stack, so
        // Back does not return to the cancel form.
        parent.owner.finish();
    }

    @Override
    public void onFailure(Object errorMsg) {
        parent.owner.refreshSession();
    }
}
