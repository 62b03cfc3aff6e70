/*
 * Sends the same BindCardAddForCheck.do parameters from BindCardActivity once the preceding
 * request succeeds. It resets the owner's bundle to hold only the space-stripped card number and
 * routes the reply to BindCardCheckResultCallback, which decides the next screen.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

import java.util.HashMap;

class BindCardCheckCallback implements ResponseListener {

    BindCardCheckCallback(BindCardActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(Object response) {
        HashMap hashMap = new HashMap();
        owner.bundle = new Bundle();
        hashMap.put("_pTokenName", owner.phoneVerifyCodeEdit.getText().toString());
        // Acchannal is 2 only for a pendingInput of exactly "T". Null or any other value sends 3.
        if("T".equals(owner.pendingInput)){
            hashMap.put("Acchannal", "2");
        }else{
            hashMap.put("Acchannal", "3");
        }
        owner.bundle.putString("AcNo", AppUtils.removeSpaces(owner.bankCardEdit.getText().toString()));
        hashMap.put("MobilePhone", owner.mobilePhoneEdit.getText().toString());
        hashMap.put("AcNo", AppUtils.removeSpaces(owner.bankCardEdit.getText().toString()));
        hashMap.put("OpenBankId", owner.extraValue);
        // The earlier response string secures the password text, and a non-String response fails
        // on the cast.
        hashMap.put("TransPassword", owner.transPwdEdit.getSecurityText((String)response));

        // Any accountType other than "1", null included, is sent as Actype 2.
        if("1".equals(owner.accountType)) {
            hashMap.put("Actype", "1");
        }else{
            hashMap.put("Actype", "2");
        }
        hashMap.put("OpenBankName", owner.extraValue2);
        hashMap.put("InnerFlag", owner.innerFlag);
        hashMap.put("PayeeBankName", owner.smsParam);
        hashMap.put("_tokenName", owner.responseText);
        owner.sendSilentRequest("BindCardAddForCheck.do", hashMap, true, new BindCardCheckResultCallback(this));
    }

    /**
     * Failure of the earlier request only closes the owner's loading dialog and sends nothing.
     */
    @Override
    public void onFailure(Object response) {
        owner.loadingDialog.dismiss();
    }

    final BindCardActivity owner;
}
