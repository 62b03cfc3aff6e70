/*
 * Tied to a SetChangeTradePwdActivity; both listener methods have empty bodies, so neither outcome
 * has any effect.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class SetChangeTradePwdDummyCallback implements ResponseListener {
    
    final SetChangeTradePwdActivity owner;
    
    SetChangeTradePwdDummyCallback(SetChangeTradePwdActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
