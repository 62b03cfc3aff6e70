/*
 * Final reply of the personal-info update, reached through the submit callback's owner field.
 * Success dismisses the loading dialog, opens SetPersonSuccessActivity and finishes the form.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class SetPersonResultCallback implements ResponseListener {
    
    final SetPersonSubmitCallback owner;
    
    SetPersonResultCallback(SetPersonSubmitCallback owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
        owner.owner.loadingDialog.dismiss();
        owner.owner.startActivityWithBundle(SetPersonSuccessActivity.class, null);
        // finish comes after the success screen is started, so going back does not return to the
        // submitted form.
        owner.owner.finish();
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
        // Failure resets the countdown timer, then refreshes the session; the dialog is left as
        // is.
        owner.owner.countDownTimer.cancelAndReset();
        owner.owner.refreshSession();
    }
}
