/*
 * Handles the reply to a change-card check from CardActivity. Flag "F" shows msg in a dialog whose
 * listener does nothing. Any other value, null included, opens ChangeCardActivity and finishes the
 * host.
 */
package com.melvitix.jnbankphone.home;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.card.ChangeCardActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import org.apache.commons.lang3.StringUtils;

class CardChangeCallback implements ResponseListener {

    final CardActivity activity;

    CardChangeCallback(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.host.loadingDialog.dismiss();
        // A null reply, or one rejected by StringUtils.isNotEmpty, only closes the loading dialog.
        if (data != null && StringUtils.isNotEmpty(data.toString())) {
            JSONObject jobj1 = JsonUtil.toJsonObject((String) data);
            if ("F".equals(jobj1.getString("Flag"))) {
                DialogUtil.showIconDialog(activity.host, "提示", jobj1.getString("msg"),
                        new ChangeCardDialogIgnoreCallback(this));
            } else {
                activity.host.startActivityWithBundle(ChangeCardActivity.class, null);
                // finish removes the card screen, so leaving ChangeCardActivity does not return to
                // it.
                activity.host.finish();
            }
        }
    }

    @Override
    public void onFailure(Object data) {
        // A failure only closes the loading dialog.
        activity.host.loadingDialog.dismiss();
    }
}
