/*
 * Reads UnionCheckFlag from the CheckCard reply, saves it on the activity and branches on it to
 * request either new-card info or account info.
 */
package com.melvitix.jnbankphone.card;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

class CheckCardResponseCallback implements ResponseListener {
    final CheckCardRequestCallback parent;

    CheckCardResponseCallback(CheckCardRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject jsonObject = JsonUtil.toJsonObject((String) response);
        // Saved for the later bind requests, which pick Acchannal and the result screen from it; a
        // missing flag stores null.
        parent.activity.selectedBankName = jsonObject.getString("UnionCheckFlag");
        // "T" asks for new-card info; any other value, null included, asks for account info.
        if ("T".equals(jsonObject.getString("UnionCheckFlag"))) {
            parent.activity.requestNewCardInfo();
        } else {
            parent.activity.requestAccountInfo();
        }
    }

    @Override
    public void onFailure(Object error) {
        // Failure refreshes the session, dismisses the dialog and resets the SMS countdown so a
        // new code can be requested.
        parent.activity.activity.refreshSession();
        parent.activity.activity.loadingDialog.dismiss();
        parent.activity.smsTimer.reset();
    }
}
