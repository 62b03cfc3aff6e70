/*
 * Sends the phone-change confirmation once the preceding reply arrives. It combines the activity's
 * current phoneNumber, the encoded trade password, the typed code and the token, posts
 * BindMobPhoneModifyConfirm.do, and passes itself to SetChangePhoneResultCallback, which reaches
 * the activity through owner.owner.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.HashMap;
import java.util.Map;

class SetChangePhoneSubmitCallback implements ResponseListener {
    
    final SetChangePhoneActivity owner;
    
    SetChangePhoneSubmitCallback(SetChangePhoneActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
        Map<String, String> formData3 = new HashMap<String, String>();
        formData3.put("MobilePhone", owner.phoneNumber);
        // The trade password field is encoded with the reply text as the getSecurityText argument.
        formData3.put("Password",
                owner.tradePwdInput.getSecurityText((String) respMsg));
        formData3.put("_pTokenName", owner.codeInput.getText().toString());
        formData3.put("_tokenName", owner.responseText);
        owner.sendSilentRequest("BindMobPhoneModifyConfirm.do", formData3,
                true, new SetChangePhoneResultCallback(this));
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
