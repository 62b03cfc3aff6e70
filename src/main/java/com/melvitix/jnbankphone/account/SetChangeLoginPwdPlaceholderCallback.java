/*
 * Tied to a SetChangeLoginPwdActivity but does nothing in either listener method, so a response
 * routed to it changes no state.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class SetChangeLoginPwdPlaceholderCallback implements ResponseListener {
    
    final SetChangeLoginPwdActivity owner;
    
    SetChangeLoginPwdPlaceholderCallback(SetChangeLoginPwdActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
