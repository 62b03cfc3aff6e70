/*
 * Builds the reset request once the preceding reply arrives. It gathers the activity's token, the
 * phone number from the launching intent and both password fields, posts ResetUserPwd.do, and
 * passes itself to ResetLoginPwdResultCallback so the final reply can reach the activity through
 * owner.owner.
 */
package com.melvitix.jnbankphone.account;

import android.content.Intent;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.HashMap;
import java.util.Map;

/** 重置新密码2回调*/
class ResetLoginPwdSubmitCallback implements ResponseListener {
    
    final ResetNewLoginPwdActivity owner;
    
    ResetLoginPwdSubmitCallback(ResetNewLoginPwdActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
        Map<String, String> formData2 = new HashMap<String, String>();
        Intent intent = owner.getIntent();
        formData2.put("_tokenName", owner.responseText);
        formData2.put("MobilePhone", intent.getStringExtra("MobilePhone"));
        // The new and confirm fields are both encoded with the same reply text as the
        // getSecurityText argument.
        formData2.put("NewPassword",
                owner.newPwdInput.getSecurityText((String) respMsg));
        formData2.put("ConfirmPassword",
                owner.confirmPwdInput.getSecurityText((String) respMsg));
        owner.sendSilentRequest("ResetUserPwd.do", formData2, true, new ResetLoginPwdResultCallback(this));
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
