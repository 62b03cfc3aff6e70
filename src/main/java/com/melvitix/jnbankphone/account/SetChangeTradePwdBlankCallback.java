/*
 * Holds a SetChangeTradePwdActivity, but onSuccess and onFailure are empty, so a reply routed here
 * is dropped.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class SetChangeTradePwdBlankCallback implements ResponseListener {
    
    final SetChangeTradePwdActivity owner;
    
    SetChangeTradePwdBlankCallback(SetChangeTradePwdActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
