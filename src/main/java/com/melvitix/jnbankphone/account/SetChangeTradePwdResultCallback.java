/*
 * Final reply of the trade password change, reached through the submit callback's owner field.
 * Success dismisses the loading dialog, broadcasts reset_result, opens
 * SetChangeTradePwdSuccessActivity and finishes the form.
 */
package com.melvitix.jnbankphone.account;

import android.content.Intent;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class SetChangeTradePwdResultCallback implements ResponseListener {
    
    final SetChangeTradePwdSubmitCallback owner;
    
    SetChangeTradePwdResultCallback(SetChangeTradePwdSubmitCallback owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
        owner.owner.loadingDialog.dismiss();
        // The same reset_result action is broadcast after a new phone number is saved, so any
        // receiver of it sees both flows.
        owner.owner.sendBroadcast(new Intent("reset_result"));
        owner.owner.startActivityWithBundle(
                SetChangeTradePwdSuccessActivity.class, null);
        owner.owner.finish();
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
        // Failure resets the countdown timer, then refreshes the session; the dialog is not
        // dismissed here.
        owner.owner.countDownTimer.cancelAndReset();
        owner.owner.refreshSession();
    }
}
