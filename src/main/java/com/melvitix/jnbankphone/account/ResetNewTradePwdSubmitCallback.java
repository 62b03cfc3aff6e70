/*
 * Sends the trade password reset once the preceding reply arrives. It collects PhotoCheckSeq from
 * the launching intent, both new password fields and the token, posts EAcPswReset.do, and passes
 * itself to ResetNewTradePwdResultCallback, which reaches the activity through owner.owner.
 */
package com.melvitix.jnbankphone.account;

import android.content.Intent;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.HashMap;
import java.util.Map;

class ResetNewTradePwdSubmitCallback implements ResponseListener {
    
    final ResetNewTradePwdActivity owner;
    
    ResetNewTradePwdSubmitCallback(ResetNewTradePwdActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
        Map<String, String> formData3 = new HashMap<String, String>();
        Intent intent = owner.getIntent();
        // If the launching intent has no PhotoCheckSeq extra, getStringExtra returns null and the
        // map holds null for that key.
        formData3.put("PhotoCheckSeq",
                intent.getStringExtra("PhotoCheckSeq"));
        formData3.put("NewTrsPassword",
                owner.newTradePwdInput.getSecurityText((String) respMsg));
        formData3.put("ConfirmTrsPassword",
                owner.confirmTradePwdInput.getSecurityText((String) respMsg));
        formData3.put("_tokenName", owner.responseText);
        owner.sendSilentRequest("EAcPswReset.do", formData3, true,
                new ResetNewTradePwdResultCallback(this));
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
