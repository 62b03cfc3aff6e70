/*
 * Keeps a ResetNewTradePwdActivity reference, but both callbacks do nothing, so a response routed
 * here has no effect.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class ResetNewTradePwdNoOpCallback implements ResponseListener {
    
    final ResetNewTradePwdActivity owner;
    
    ResetNewTradePwdNoOpCallback(ResetNewTradePwdActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
