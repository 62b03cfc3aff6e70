/*
 * Tied to a SetChangeLoginPwdActivity; both listener methods have empty bodies, so success and
 * failure are both ignored.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class SetChangeLoginPwdDummyCallback implements ResponseListener {
    
    final SetChangeLoginPwdActivity owner;
    
    SetChangeLoginPwdDummyCallback(SetChangeLoginPwdActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
