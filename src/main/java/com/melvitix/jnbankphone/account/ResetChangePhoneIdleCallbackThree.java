package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Third response listener for ResetChangePhoneActivity that ignores both outcomes.
 */
class ResetChangePhoneIdleCallbackThree implements ResponseListener {

    /**
     * Unused by both methods; success and failure are ignored, with no dialog or state change.
     */
    final ResetChangePhoneActivity activity;

    ResetChangePhoneIdleCallbackThree(ResetChangePhoneActivity activity) {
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
