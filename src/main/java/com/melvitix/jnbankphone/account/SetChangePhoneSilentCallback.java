/*
 * Holds a SetChangePhoneActivity; both listener methods have empty bodies, so a response routed to
 * it is ignored.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class SetChangePhoneSilentCallback implements ResponseListener {
    
    final SetChangePhoneActivity owner;
    
    SetChangePhoneSilentCallback(SetChangePhoneActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
