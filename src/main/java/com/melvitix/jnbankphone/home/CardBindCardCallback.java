/*
 * Handles the reply to a bind-card request from CardActivity. CardFlag "F" shows the reply's
 * Message in an alert. Otherwise, when the activity has no deposit card, BindCardActivity opens
 * with Actype "1", in mode "00" if there is no withdrawal card or "01" if there is one.
 */
package com.melvitix.jnbankphone.home;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.system.register.BindCardActivity;

class CardBindCardCallback implements ResponseListener {

    final CardActivity activity;

    CardBindCardCallback(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.host.loadingDialog.dismiss();
        // data must be non-null, because it is converted with toString without a check.
        JSONObject jsonObj = JsonUtil.toJsonObject(data.toString());
        if ("F".equals(jsonObj.getString("CardFlag"))) {
            DialogUtil.showAlert(activity.host, jsonObj.getString("Message"));
        } else {
            if (activity.withdrawCardCount == 0 && activity.depositCardCount == 0) {
                activity.bundle = new Bundle();
                activity.bundle.putString("Actype", "1");
                activity.bundle.putString("withdrawZero", "00");
                activity.host.startActivityWithBundle(BindCardActivity.class, activity.bundle);
            } else if (activity.withdrawCardCount != 0 && activity.depositCardCount == 0) {
                activity.bundle = new Bundle();
                activity.bundle.putString("Actype", "1");
                activity.bundle.putString("bankNo", activity.cardSelection);
                activity.bundle.putString("withdrawZero", "01");
                activity.bundle.putString("InnerFlag", activity.cardTag);
                activity.host.startActivityWithBundle(BindCardActivity.class, activity.bundle);
            }
        }
    }

    @Override
    public void onFailure(Object data) {
        activity.host.loadingDialog.dismiss();
    }
}
