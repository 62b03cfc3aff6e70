package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Response listener for SetPersonActivity that ignores both outcomes.
 */
class SetPersonIdleCallback implements ResponseListener {

    /**
     * The activity is kept but never read; both callbacks return at once without touching it.
     */
    final SetPersonActivity activity;

    SetPersonIdleCallback(SetPersonActivity activity) {
        this.activity = activity;
    }

    /**
     * A reply or an error leaves the screen exactly as it was.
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
