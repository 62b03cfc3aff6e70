package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Second response listener for ResetChangePhoneActivity that ignores both outcomes.
 */
class ResetChangePhoneIdleCallbackTwo implements ResponseListener {

    /**
     * Never read by either callback; both outcomes return at once and leave the screen unchanged.
     */
    final ResetChangePhoneActivity activity;

    ResetChangePhoneIdleCallbackTwo(ResetChangePhoneActivity activity) {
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
