/*
 * Once the password step returns, sends CheckCard.do with the new card number, phone, account
 * name, SMS code, page token and encoded password. The reply goes to CheckCardResponseCallback,
 * which picks the next request from the union check flag.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.HashMap;
import java.util.Map;

class CheckCardRequestCallback implements ResponseListener {
    final ChangeCardActivity activity;

    CheckCardRequestCallback(ChangeCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        Map<String, String> params = new HashMap<>();
        params.put("AcNo", activity.newCardNoEdit.getText().toString());
        params.put("MobilePhone", activity.mobilePhoneEdit.getText().toString());
        // The account name comes from sendParam, the same field the bind requests send as
        // PayeeBankName.
        params.put("AcOpenName", activity.sendParam);
        params.put("_pTokenName", activity.phoneVerifyCodeEdit.getText().toString());
        params.put("_tokenName", activity.responseText);
        params.put("TransPassword", activity.transPwdEdit.getSecurityText((String) response));
        activity.sendSilentRequest("CheckCard.do", params, true, new CheckCardResponseCallback(this));
    }

    @Override
    public void onFailure(Object error) {
    }
}
