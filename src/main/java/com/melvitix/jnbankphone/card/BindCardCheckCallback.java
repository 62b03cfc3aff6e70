/*
 * Sends the BindCardAddForCheckUpdate.do request once the password step succeeds, taking card
 * number, phone, bank details and token from ChangeCardActivity fields. It differs from
 * BindCardUpdateCallback only by the extra InnerFlag "1" and by routing the result to
 * BindCardCheckResultCallback.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.HashMap;
import java.util.Map;

class BindCardCheckCallback implements ResponseListener {
    final ChangeCardActivity activity;

    BindCardCheckCallback(ChangeCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        Map<String, String> params = new HashMap<>();
        // The response of the previous step is handed to the password field, which produces the
        // value sent as TransPassword.
        params.put("TransPassword", activity.transPwdEdit.getSecurityText((String) response));
        params.put("MobilePhone", activity.mobilePhoneEdit.getText().toString());
        params.put("AcNo", activity.newCardNoEdit.getText().toString());
        params.put("OpenBankId", activity.hintCache);
        params.put("PayeeBankName", activity.sendParam);
        params.put("InnerFlag", "1");
        // selectedBankName holds the UnionCheckFlag saved by CheckCardResponseCallback; "T"
        // selects channel "2", and anything else, null included, selects "3".
        if ("T".equals(activity.selectedBankName)) {
            params.put("Acchannal", "2");
        } else {
            params.put("Acchannal", "3");
        }
        params.put("Actype", "2");
        params.put("OpenBankName", activity.tempValue);
        params.put("_tokenName", activity.responseText);
        activity.activity.sendSilentRequest("BindCardAddForCheckUpdate.do", params, true, new BindCardCheckResultCallback(this));
    }

    @Override
    public void onFailure(Object error) {
    }
}
