/*
 * Routes the deposit-card bind reply to one of two result screens by its "Flag" field, finishing
 * the activity in both branches.
 */
package com.melvitix.jnbankphone.card;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.system.register.BindCardResult;
import com.melvitix.jnbankphone.system.register.DepositResultActivity;

class DepositBindResultCallback implements ResponseListener {
    final ChangeCardActivity activity;

    DepositBindResultCallback(ChangeCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        activity.activity.loadingDialog.dismiss();
        String flag = JsonUtil.toJsonObject((String) response).getString("Flag");
        // Only "Y" opens the deposit result screen; "N", another value or a missing flag goes to
        // the bind-card result screen instead.
        if ("Y".equals(flag)) {
            activity.activity.startActivityWithBundle(DepositResultActivity.class, null);
            activity.activity.finish();
        } else {
            // The bind-card result screen receives the user id as AccNo, the bank name from
            // sendParam and the card number as typed.
            Bundle data = new Bundle();
            data.putString("AccNo", activity.activity.constant.getSession().getUserId());
            data.putString("BankName", activity.sendParam);
            data.putString("BankNo", activity.newCardNoEdit.getText().toString());
            activity.activity.startActivityWithBundle(BindCardResult.class, data);
            activity.activity.finish();
        }
    }

    @Override
    public void onFailure(Object error) {
        // On failure the session is refreshed and the dialog dismissed, leaving the form open for
        // another try.
        activity.activity.refreshSession();
        activity.activity.loadingDialog.dismiss();
    }
}
