/*
 * Second step of the outer deposit transfer: the string it receives is the key for the password
 * field's security text, which is stored in params as Password before PayTransferOuter.do is sent.
 */
package com.melvitix.jnbankphone.account;

import java.util.Map;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Puts the password's security text into the parameters and submits PayTransferOuter.do.
 */
class DepositOuterTransferCallback implements ResponseListener {

    final DepositActivity activity;
    private final Map params;

    DepositOuterTransferCallback(DepositActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onSuccess(Object result) {
        String securityCardNumber = (String) result;
        params.put("Password", activity.passwordInput.getSecurityText(securityCardNumber));
        // The caller's params map is changed in place and sent; the result callback is given this
        // object so it can reach the activity.
        activity.activity.sendSilentRequest("PayTransferOuter.do", params, true,
                new DepositOuterTransferResultCallback(this));
    }

    @Override
    public void onFailure(Object result) {
        // no-op
    }
}
