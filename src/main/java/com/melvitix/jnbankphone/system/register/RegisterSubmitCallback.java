/*
 * Submits the registration once the preceding request succeeds. It shows the loading dialog,
 * collects the phone number, both password fields, the SMS code and the owner's responseText
 * token, and posts them to Register.do with RegisterResultCallback chained on.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.HashMap;

class RegisterSubmitCallback implements ResponseListener {

    RegisterSubmitCallback(RegisterActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(Object response) {
        this.owner.loadingDialog.show();
        HashMap params = new HashMap();
        params.put("MobilePhone", this.owner.phoneNumInput.getText().toString());
        // Password and ConfirmPassword are both secured with the same response string, and a
        // non-String response throws ClassCastException at the cast.
        params.put("Password", this.owner.passwordInput.getSecurityText((String)response));
        params.put("ConfirmPassword", this.owner.passwordConfirmInput.getSecurityText((String)response));
        params.put("_pTokenName", this.owner.phoneVerifyCodeInput.getText().toString());
        params.put("_tokenName", this.owner.responseText);
        this.owner.sendSilentRequest("Register.do", params, true, new RegisterResultCallback(this));
    }

    @Override
    public void onFailure(Object response) {}

    final RegisterActivity owner;

}
