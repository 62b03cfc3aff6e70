/*
 * Sends BindCardAddForCheckUpdate.do with the new card, phone, bank names and an encoded password,
 * as BindCardCheckCallback does but without an InnerFlag entry. Its result goes to
 * BindCardUpdateResultCallback, which continues with account activation.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.HashMap;
import java.util.Map;

class BindCardUpdateCallback implements ResponseListener {
    final ChangeCardActivity activity;

    BindCardUpdateCallback(ChangeCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        Map<String, String> params = new HashMap<>();
        // The previous step's response string is passed to the password field to derive the value
        // sent as TransPassword.
        params.put("TransPassword", activity.transPwdEdit.getSecurityText((String) response));
        params.put("MobilePhone", activity.mobilePhoneEdit.getText().toString());
        params.put("AcNo", activity.newCardNoEdit.getText().toString());
        params.put("OpenBankId", activity.hintCache);
        params.put("PayeeBankName", activity.sendParam);
        // A union check flag of "T" sends Acchannal "2"; a different or missing flag sends "3".
        if ("T".equals(activity.selectedBankName)) {
            params.put("Acchannal", "2");
        } else {
            params.put("Acchannal", "3");
        }
        params.put("Actype", "2");
        params.put("OpenBankName", activity.tempValue);
        params.put("_tokenName", activity.responseText);
        activity.activity.sendSilentRequest("BindCardAddForCheckUpdate.do", params, true, new BindCardUpdateResultCallback(this));
    }

    @Override
    public void onFailure(Object error) {
    }
}
