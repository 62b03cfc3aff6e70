/*
 * Listener for the redeem screen whose success and failure handlers both do nothing, so any
 * request given it runs with its reply ignored; the stored activity is not read.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Response listener for RedeemMoneyTreasureActivity that ignores both outcomes.
 */
class RedeemIdleCallback implements ResponseListener {

    final RedeemMoneyTreasureActivity activity;

    RedeemIdleCallback(RedeemMoneyTreasureActivity activity) {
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
