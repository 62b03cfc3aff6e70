/*
 * Second step of a smart deposit redemption: the string it receives is the key for the password
 * field's security text, stored in params as PassWd before RansomSmartDepositConfirm.do is sent.
 */
package com.melvitix.jnbankphone.account;

import java.util.Map;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Puts the password's security text into the parameters and submits RansomSmartDepositConfirm.do.
 */
class RedeemSmartDepositCallback implements ResponseListener {

    final RedeemMoneyTreasureActivity activity;
    private final Map params;

    RedeemSmartDepositCallback(RedeemMoneyTreasureActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onSuccess(Object result) {
        String securityPwd = (String) result;
        params.put("PassWd", activity.passwordEdit.getSecurityText(securityPwd));
        // The caller's map is changed in place and sent; the result callback gets this object so
        // it can reach the redeem screen.
        activity.activity.sendSilentRequest("RansomSmartDepositConfirm.do", params, true,
                new RedeemSmartDepositResultCallback(this));
    }

    @Override
    public void onFailure(Object errorMsg) {
        // no-op
    }
}
