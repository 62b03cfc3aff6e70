/*
 * Handles the BindMobPhoneModifyToPasswordPre.do reply. On success it closes the loading dialog,
 * broadcasts input_new_phonenumber, adds the new phone number to the shared extras, opens
 * ResetChangePhoneIdentifyActivity and finishes. On failure it resets the countdown and refreshes
 * the session.
 */
package com.melvitix.jnbankphone.account;

import android.content.Intent;
import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;

// 服务器返回值处理
class ResetChangePhoneResultCallback implements ResponseListener {

    /**
     * All activity state is reached through parent.activity, the ResetChangePhoneActivity held by
     * the password callback.
     */
    final ResetChangePhonePasswordCallback parent;

    private final Bundle extras;

    ResetChangePhoneResultCallback(final ResetChangePhonePasswordCallback parent,
                                   final Bundle extras) {
        this.parent = parent;
        this.extras = extras;
    }

    //服务器返回值处理
    @Override
    public void onSuccess(Object data) {
        this.parent.activity.loadingDialog.dismiss();
        this.parent.activity.sendBroadcast(new Intent("input_new_phonenumber"));
        this.extras.putString("MobilePhone", this.parent.activity.newPhoneEdit.getText()
                .toString());
        this.parent.activity.startActivityWithBundle(ResetChangePhoneIdentifyActivity.class, this.extras);
        // finish removes the form, so back navigation from the identify screen does not return to
        // it.
        this.parent.activity.finish();
    }

    @Override
    public void onFailure(Object data) {
        this.parent.activity.countDownTimer.cancelAndReset();
        this.parent.activity.refreshSession();
    }
}
