/*
 * Handles the first step of a login password reset. On success it dismisses the loading dialog,
 * passes the typed phone number to ResetNewLoginPwdActivity under the MobilePhone key, and closes
 * the current screen.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/** 登录密码重置1回调*/
class ResetLoginPwdCallback implements ResponseListener {
    
    final ResetLoginPwdActivity owner;
    
    ResetLoginPwdCallback(ResetLoginPwdActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object body) {
        
        owner.loadingDialog.dismiss();
        Bundle bundle = new Bundle();
        // ResetLoginPwdSubmitCallback reads the number back with getStringExtra("MobilePhone"), so
        // both places must use this same key.
        bundle.putString("MobilePhone", owner.phoneEdit.getText()
                .toString());
        owner.startActivityWithBundle(
                ResetNewLoginPwdActivity.class, bundle);
        owner.finish();
    }
    
    @Override
    public void onFailure(Object body) {
        
        // On failure the countdown is reset and the session refreshed, and this screen stays
        // open.
        owner.countDownTimer.cancelAndReset();
        owner.refreshSession();
    }
}
