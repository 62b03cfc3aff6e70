/*
 * Second step of the inner deposit transfer: the string it receives is the key for the password
 * field's security text, stored in params as Password before PayTransfer.do is sent.
 */
package com.melvitix.jnbankphone.account;

import java.util.Map;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Puts the password's security text into the parameters and submits PayTransfer.do.
 */
class DepositPayTransferCallback implements ResponseListener {

    final DepositActivity activity;
    private final Map params;

    DepositPayTransferCallback(DepositActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onSuccess(Object result) {
        String securityCardNumber = (String) result;
        params.put("Password", activity.passwordInput.getSecurityText(securityCardNumber));
        // The caller's map is changed in place; the result callback gets this object to reach the
        // activity.
        activity.activity.sendSilentRequest("PayTransfer.do", params, true,
                new DepositPayTransferResultCallback(this));
    }

    @Override
    public void onFailure(Object result) {
        // no-op
    }
}
