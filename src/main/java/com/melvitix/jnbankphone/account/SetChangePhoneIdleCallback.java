/*
 * Tied to a SetChangePhoneActivity; neither listener method does anything, so success and failure
 * are both ignored.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class SetChangePhoneIdleCallback implements ResponseListener {
    
    final SetChangePhoneActivity owner;
    
    SetChangePhoneIdleCallback(SetChangePhoneActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
