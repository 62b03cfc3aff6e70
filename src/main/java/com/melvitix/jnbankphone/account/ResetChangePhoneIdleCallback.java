/*
 * Listener for the phone reset screen whose success and failure handlers both do nothing, so any
 * request given it runs with its reply ignored; the stored activity is not read.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Response listener for ResetChangePhoneActivity that ignores both outcomes.
 */
class ResetChangePhoneIdleCallback implements ResponseListener {

    final ResetChangePhoneActivity activity;

    ResetChangePhoneIdleCallback(ResetChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // no-op
    }

    @Override
    public void onFailure(Object errorMsg) {
        // no-op
    }
}
