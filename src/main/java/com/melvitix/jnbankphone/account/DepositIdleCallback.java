package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Response listener for DepositActivity that ignores both outcomes.
 */
class DepositIdleCallback implements ResponseListener {

    /**
     * Kept but never read; both outcomes return at once without touching the activity.
     */
    final DepositActivity activity;

    DepositIdleCallback(DepositActivity activity) {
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
