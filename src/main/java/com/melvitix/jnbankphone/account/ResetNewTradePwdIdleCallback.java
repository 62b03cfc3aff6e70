/*
 * Tied to a ResetNewTradePwdActivity; onSuccess and onFailure have empty bodies, so neither
 * outcome changes anything.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class ResetNewTradePwdIdleCallback implements ResponseListener {
    
    final ResetNewTradePwdActivity owner;
    
    ResetNewTradePwdIdleCallback(ResetNewTradePwdActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
