/*
 * Final reply of the trade password reset, reached through the submit callback's owner field.
 * Success dismisses the dialog, opens ResetChangeTradePwdSuccessActivity and finishes the form;
 * failure only refreshes the session and leaves the dialog as it is.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class ResetNewTradePwdResultCallback implements ResponseListener {
    
    final ResetNewTradePwdSubmitCallback owner;
    
    ResetNewTradePwdResultCallback(ResetNewTradePwdSubmitCallback owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
        owner.owner.loadingDialog.dismiss();
        owner.owner.startActivityWithBundle(
                ResetChangeTradePwdSuccessActivity.class, null);
        owner.owner.finish();
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
        owner.owner.refreshSession();
    }
}
