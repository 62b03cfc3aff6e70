/*
 * Second step of cancelling a product signing: a successful reply makes this callback send the
 * confirmation request UnSignPrdCofirm.do, and a failed reply is ignored.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.Map;

class CancelSignProductSubmitCallback implements ResponseListener {
    
    final CancelSignProductActivity owner;
    
    /**
     * Same map object the activity passed in, so the PassWd and _tokenName entries added in
     * onSuccess are also visible through the caller's reference.
     */
    @SuppressWarnings("rawtypes")
	private final Map params;

	@SuppressWarnings("rawtypes")
	CancelSignProductSubmitCallback(CancelSignProductActivity owner, Map params) {

        this.owner = owner;
        this.params = params;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object respMsg) {
        
    	params.put("PassWd", owner.passwordInput.getSecurityText((String) respMsg));
    	params.put("_tokenName", owner.responseText);
    	owner.activity.sendSilentRequest("UnSignPrdCofirm.do", params, true, new CancelSignProductResultCallback(this));
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
