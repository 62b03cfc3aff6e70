/*
 * Final reply of the phone-change verification, reached through the submit callback's owner field.
 * Success dismisses the dialog, broadcasts input_new_phonenumber, then opens
 * SetChangeNewPhoneActivity for entering the new number and closes this screen.
 */
package com.melvitix.jnbankphone.account;

import android.content.Intent;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class SetChangePhoneResultCallback implements ResponseListener {
    
    final SetChangePhoneSubmitCallback owner;
    
    SetChangePhoneResultCallback(SetChangePhoneSubmitCallback owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
        owner.owner.loadingDialog.dismiss();
        // The broadcast goes out before finish, while this activity is still alive to send it.
        owner.owner.sendBroadcast(new Intent("input_new_phonenumber"));
        owner.owner.startActivityWithBundle(SetChangeNewPhoneActivity.class, null);
        owner.owner.finish();
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
        // Failure resets the code timer, then refreshes the session; the dialog is left as is.
        owner.owner.codeTimer.cancelAndReset();
        owner.owner.refreshSession();
    }
}
