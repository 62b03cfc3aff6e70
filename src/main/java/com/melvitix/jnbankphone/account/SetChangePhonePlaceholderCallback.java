/*
 * References a SetChangePhoneActivity, yet both callbacks are empty, so a reply handed to it
 * changes nothing.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class SetChangePhonePlaceholderCallback implements ResponseListener {
    
    final SetChangePhoneActivity owner;
    
    SetChangePhonePlaceholderCallback(SetChangePhoneActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
