/*
 * Holds a ResetNewTradePwdActivity, yet both listener methods are empty, so a reply handed to it
 * is simply dropped.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class ResetNewTradePwdBlankCallback implements ResponseListener {
    
    final ResetNewTradePwdActivity owner;
    
    ResetNewTradePwdBlankCallback(ResetNewTradePwdActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
