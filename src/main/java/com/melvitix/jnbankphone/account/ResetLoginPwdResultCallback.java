/*
 * Final reply of the login password reset, reached through the submit callback's owner field.
 * Success dismisses the dialog, opens ResetLLoginPwdSuccessActivity and finishes the form; failure
 * only refreshes the session and leaves the dialog showing.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/** 重置新密码3回调*/
class ResetLoginPwdResultCallback implements ResponseListener {
    
    final ResetLoginPwdSubmitCallback owner;
    
    ResetLoginPwdResultCallback(ResetLoginPwdSubmitCallback owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
        owner.owner.loadingDialog.dismiss();
        owner.owner.startActivityWithBundle(
                ResetLLoginPwdSuccessActivity.class, null);
        owner.owner.finish();
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
        owner.owner.refreshSession();
    }
}
