/*
 * After the password step succeeds, sends BindCardDel.do to remove the deposit card, with the
 * encoded password, card number, bank name and account type "1". DepositCardUnbindResultCallback
 * handles the reply.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.HashMap;
import java.util.Map;

class DepositCardUnbindRequestCallback implements ResponseListener {
    final DepositCardUnbindActivity activity;

    DepositCardUnbindRequestCallback(DepositCardUnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        Map<String, String> params = new HashMap<>();
        // The prior response is the input the password field uses to produce PassWd.
        params.put("PassWd", activity.transPwdEdit.getSecurityText((String) response));
        params.put("AcNo", activity.cardNo);
        params.put("Actype", "1");
        params.put("BankName", activity.bankName);
        activity.sendSilentRequest("BindCardDel.do", params, true, new DepositCardUnbindResultCallback(this));
    }

    @Override
    public void onFailure(Object error) {
    }
}
