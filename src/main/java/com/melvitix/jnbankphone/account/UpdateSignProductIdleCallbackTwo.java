package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Second response listener for UpdateSignProductActivity that ignores both outcomes.
 */
class UpdateSignProductIdleCallbackTwo implements ResponseListener {

    final UpdateSignProductActivity activity;

    UpdateSignProductIdleCallbackTwo(UpdateSignProductActivity activity) {
        this.activity = activity;
    }

    /**
     * Both methods are empty, so a reply or an error from this request is dropped entirely.
     */
    @Override
    public void onSuccess(Object result) {
        // no-op
    }

    @Override
    public void onFailure(Object errorMsg) {
        // no-op
    }
}
