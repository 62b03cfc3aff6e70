/*
 * Completes the withdraw parameters with the encoded password, sends Withdraw.do, and passes the
 * reply to WithdrawResultCallback.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.Map;

class WithdrawRequestCallback implements ResponseListener {
    final WithdrowActivity activity;
    /**
     * This is the caller's map, not a copy; the Password entry put below is added to that same
     * map.
     */
    private final Map params;

    WithdrawRequestCallback(WithdrowActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onSuccess(Object response) {
        params.put("Password", activity.passwordEdit.getSecurityText((String) response));
        activity.activity.sendSilentRequest("Withdraw.do", params, true, new WithdrawResultCallback(this));
    }

    @Override
    public void onFailure(Object error) {
    }
}
