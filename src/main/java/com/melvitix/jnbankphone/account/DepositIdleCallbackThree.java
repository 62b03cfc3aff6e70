package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Third response listener for DepositActivity that ignores both outcomes.
 */
class DepositIdleCallbackThree implements ResponseListener {

    /**
     * Unused by both methods; success and failure are dropped without changing any activity state.
     */
    final DepositActivity activity;

    DepositIdleCallbackThree(DepositActivity activity) {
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
