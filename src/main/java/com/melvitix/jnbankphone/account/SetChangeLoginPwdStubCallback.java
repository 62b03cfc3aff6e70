/*
 * Holds a SetChangeLoginPwdActivity; both listener methods have empty bodies, so a response given
 * to it has no effect.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class SetChangeLoginPwdStubCallback implements ResponseListener {
    
    final SetChangeLoginPwdActivity owner;
    
    SetChangeLoginPwdStubCallback(SetChangeLoginPwdActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
