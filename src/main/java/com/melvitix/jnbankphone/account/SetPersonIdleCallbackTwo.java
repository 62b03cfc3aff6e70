package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Second response listener for SetPersonActivity that ignores both outcomes.
 */
class SetPersonIdleCallbackTwo implements ResponseListener {

    /**
     * Never read by either method; success and failure both return without changing the activity.
     */
    final SetPersonActivity activity;

    SetPersonIdleCallbackTwo(SetPersonActivity activity) {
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
