/*
 * Keeps a SetChangeLoginPwdActivity reference; neither onSuccess nor onFailure does anything, so
 * any response passed in is dropped.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class SetChangeLoginPwdEmptyCallback implements ResponseListener {
    
    final SetChangeLoginPwdActivity owner;
    
    SetChangeLoginPwdEmptyCallback(SetChangeLoginPwdActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
