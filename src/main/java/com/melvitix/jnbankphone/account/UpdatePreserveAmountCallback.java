/*
 * Second step of updating the preserved amount: the string it receives is the key for the
 * transaction password field's security text, stored in params as PassWd before
 * UpdatePreserveAmount.do is sent.
 */
package com.melvitix.jnbankphone.account;

import java.util.Map;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Puts the password's security text into the parameters and submits UpdatePreserveAmount.do.
 */
class UpdatePreserveAmountCallback implements ResponseListener {

    final UpdateSignProductActivity activity;
    private final Map params;

    UpdatePreserveAmountCallback(UpdateSignProductActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onSuccess(Object result) {
        String securityPwd = (String) result;
        params.put("PassWd", activity.transPwdField.getSecurityText(securityPwd));
        activity.activity.sendSilentRequest("UpdatePreserveAmount.do", params, true,
                new UpdatePreserveAmountResultCallback(this));
    }

    @Override
    public void onFailure(Object errorMsg) {
        // Unlike the deposit and redeem password steps, failure here dismisses the loading dialog.
        activity.loadingDialog.dismiss();
    }
}
