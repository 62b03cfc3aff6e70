package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Second response listener for RedeemMoneyTreasureActivity that ignores both outcomes.
 */
class RedeemIdleCallbackTwo implements ResponseListener {

    /**
     * Never used by either method; replies and errors are both ignored without any state change.
     */
    final RedeemMoneyTreasureActivity activity;

    RedeemIdleCallbackTwo(RedeemMoneyTreasureActivity activity) {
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
