/*
 * Chooses the binding path after the password step succeeds. When cardType is "0", it sends
 * BindCardAdd.do with the new card number, SMS code and encoded password, and
 * BindCardAddResultCallback handles the reply. For any other card type it hands over to the
 * activity's requestBindCard.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.HashMap;
import java.util.Map;

class ChangeCardBindCallback implements ResponseListener {
    final ChangeCardActivity activity;

    ChangeCardBindCallback(ChangeCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // Only the exact string "0" takes this path; null or any other value falls through to
        // requestBindCard.
        if ("0".equals(activity.cardType)) {
            Map<String, String> params = new HashMap<>();
            params.put("AcNo", activity.newCardNoEdit.getText().toString());
            params.put("OpenBankId", activity.hintCache);
            // The SMS code typed by the user travels as "_pTokenName", beside the page token in
            // "_tokenName".
            params.put("_pTokenName", activity.phoneVerifyCodeEdit.getText().toString());
            params.put("Actype", "2");
            params.put("PayeeBankName", activity.sendParam);
            params.put("_tokenName", activity.responseText);
            params.put("Password", activity.transPwdEdit.getSecurityText((String) response));
            activity.activity.sendSilentRequest("BindCardAdd.do", params, true, new BindCardAddResultCallback(this));
        } else {
            activity.requestBindCard();
        }
    }

    @Override
    public void onFailure(Object error) {
    }
}
