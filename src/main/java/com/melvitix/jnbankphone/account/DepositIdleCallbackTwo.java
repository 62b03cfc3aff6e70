package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Second response listener for DepositActivity that ignores both outcomes.
 */
class DepositIdleCallbackTwo implements ResponseListener {

    /**
     * Never read here; a reply or an error is ignored and the screen stays unchanged.
     */
    final DepositActivity activity;

    DepositIdleCallbackTwo(DepositActivity activity) {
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
