/*
 * Sends the login password change once the preceding reply arrives. It encodes the old, new and
 * confirm fields, adds the typed verification code and the activity token, posts PassModify.do,
 * and passes itself to SetChangeLoginPwdResultCallback so the final reply can reach the activity
 * through owner.owner.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.HashMap;
import java.util.Map;

class SetChangeLoginPwdSubmitCallback implements ResponseListener {
    
    final SetChangeLoginPwdActivity owner;
    
    SetChangeLoginPwdSubmitCallback(SetChangeLoginPwdActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
        Map<String, String> formData3 = new HashMap<String, String>();
        formData3.put("OldPassword",
                owner.oldPwdInput.getSecurityText((String) respMsg));
        formData3.put("NewPassword",
                owner.newPwdInput.getSecurityText((String) respMsg));
        formData3.put("ConfirmPassword",
                owner.confirmPwdInput.getSecurityText((String) respMsg));
        // _pTokenName carries the verification code as typed, while _tokenName carries
        // responseText; both are read when the reply arrives, not when the form was opened.
        formData3.put("_pTokenName", owner.verifyCodeInput.getText()
                .toString());
        formData3.put("_tokenName", owner.responseText);
        owner.sendSilentRequest("PassModify.do", formData3,
                true, new SetChangeLoginPwdResultCallback(this));
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
