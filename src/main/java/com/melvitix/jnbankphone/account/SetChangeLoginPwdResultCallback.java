/*
 * Final reply of the login password change, reached through the submit callback's owner field.
 * Success dismisses the loading dialog, opens SetChangeLoginPwdSuccessActivity and finishes the
 * form; failure keeps the form open so the user can retry.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class SetChangeLoginPwdResultCallback implements ResponseListener {
    
    final SetChangeLoginPwdSubmitCallback owner;
    
    SetChangeLoginPwdResultCallback(SetChangeLoginPwdSubmitCallback owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
        owner.owner.loadingDialog.dismiss();
        owner.owner.startActivityWithBundle(
                SetChangeLoginPwdSuccessActivity.class, null);
        // finish runs after the success screen is started, so the user lands on the success page
        // and cannot go back to the filled-in form.
        owner.owner.finish();
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
        // The code timer is reset before the session is refreshed; the dialog is left alone.
        owner.owner.codeTimer.cancelAndReset();
        owner.owner.refreshSession();
    }
}
