/*
 * Holds a ResetNewTradePwdActivity, yet both listener methods have empty bodies, so any response
 * given to it is ignored.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class ResetNewTradePwdSilentCallback implements ResponseListener {
    
    final ResetNewTradePwdActivity owner;
    
    ResetNewTradePwdSilentCallback(ResetNewTradePwdActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
