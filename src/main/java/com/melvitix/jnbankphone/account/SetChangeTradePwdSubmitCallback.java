/*
 * Sends the trade password change once the preceding reply arrives. It encodes the old, new and
 * confirm fields, adds the typed verification code and the activity token, posts EAcPswModify.do,
 * and passes itself to SetChangeTradePwdResultCallback so the final reply can reach the activity
 * through owner.owner.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.HashMap;
import java.util.Map;

class SetChangeTradePwdSubmitCallback implements ResponseListener {
    
    final SetChangeTradePwdActivity owner;
    
    SetChangeTradePwdSubmitCallback(SetChangeTradePwdActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
        Map<String, String> formData3 = new HashMap<String, String>();
        formData3.put("TrsPassword",
                owner.oldPwdField.getSecurityText((String) respMsg));
        formData3.put("NewTrsPassword",
                owner.newPwdField.getSecurityText((String) respMsg));
        formData3.put("ConfirmTrsPassword",
                owner.confirmPwdField.getSecurityText((String) respMsg));
        // _pTokenName carries the code typed in verifyCodeField, while _tokenName carries the
        // activity's responseText.
        formData3.put("_pTokenName", owner.verifyCodeField.getText()
                .toString());
        formData3.put("_tokenName", owner.responseText);
        owner.sendSilentRequest("EAcPswModify.do", formData3, true, new SetChangeTradePwdResultCallback(this));
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
