/*
 * Handles the reply to the check request sent by BindCardCheckCallback. It closes the loading
 * dialog and, only when the owner's pendingInput is "T", opens BindCardResultActivity with the
 * session's user id under AccNo.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

class BindCardCheckResultCallback implements ResponseListener {

    BindCardCheckResultCallback(BindCardCheckCallback bindCardCheckCallback) {
        this.parent = bindCardCheckCallback;
    }

    @Override
    public void onSuccess(Object response) {
        parent.owner.activity.loadingDialog.dismiss();
        JsonUtil.parseObject((String)response);
        Bundle bundle;
        // For any other pendingInput, null included, the dialog closes and no screen is opened, so
        // the user stays on BindCardActivity.
        if("T".equals(parent.owner.pendingInput)){
            bundle = new Bundle();
            bundle.putString("AccNo", parent.owner.activity.constant.getSession().getUserId());
            parent.owner.activity.startActivityWithBundle(BindCardResultActivity.class, bundle);
        }
    }

    @Override
    public void onFailure(Object response) {
        // Failure also refreshes the session and resets the SMS timer.
        parent.owner.loadingDialog.dismiss();
        parent.owner.refreshSession();
        parent.owner.smsTimer.cancelAndReset();
    }

    final BindCardCheckCallback parent;
}
