package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Third response listener for RedeemMoneyTreasureActivity that ignores both outcomes.
 */
class RedeemIdleCallbackThree implements ResponseListener {

    /**
     * Kept but unread; success and failure both return at once, leaving dialog and screen as they
     * are.
     */
    final RedeemMoneyTreasureActivity activity;

    RedeemIdleCallbackThree(RedeemMoneyTreasureActivity activity) {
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
