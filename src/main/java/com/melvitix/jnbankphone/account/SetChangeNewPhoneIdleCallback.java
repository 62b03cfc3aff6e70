/*
 * Tied to a SetChangeNewPhoneActivity; both listener methods have empty bodies, so neither outcome
 * changes the screen.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class SetChangeNewPhoneIdleCallback implements ResponseListener {
    
    final SetChangeNewPhoneActivity owner;
    
    SetChangeNewPhoneIdleCallback(SetChangeNewPhoneActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
