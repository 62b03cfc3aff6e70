/*
 * Builds the card-binding check request once the preceding request succeeds. It reads the SMS
 * code, phone number, card number, bank fields and tokens from the owning BindCardActivity, posts
 * them to BindCardAddForCheck.do and chains a BindCardAddResultCallback.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

import java.util.HashMap;

class BindCardAddCallback implements ResponseListener {

    BindCardAddCallback(BindCardActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(Object response) {
        HashMap hashMap = new HashMap();
        // A fresh Bundle replaces any earlier one, so values left from an earlier attempt are
        // dropped and only AcNo is stored in it.
        owner.bundle = new Bundle();
        hashMap.put("_pTokenName", owner.phoneVerifyCodeEdit.getText().toString());
        // Acchannal is 2 only when pendingInput is exactly "T". Null or any other value yields 3,
        // because the literal is the receiver of equals.
        if("T".equals(owner.pendingInput)){
            hashMap.put("Acchannal", "2");
        }else{
            hashMap.put("Acchannal", "3");
        }
        owner.bundle.putString("AcNo", AppUtils.removeSpaces(owner.bankCardEdit.getText().toString()));
        // Any accountType other than "1", including null, is sent as Actype 2.
        if("1".equals(owner.accountType)) {
            hashMap.put("Actype", "1");
        }else{
            hashMap.put("Actype", "2");
        }
        hashMap.put("MobilePhone", owner.mobilePhoneEdit.getText().toString());
        hashMap.put("AcNo", AppUtils.removeSpaces(owner.bankCardEdit.getText().toString()));
        hashMap.put("OpenBankId", owner.extraValue);//银行联行号
        // The success response of the earlier request is cast to String and used to read the
        // password field, so a non-string response throws ClassCastException here.
        hashMap.put("TransPassword", owner.transPwdEdit.getSecurityText((String) response));
        hashMap.put("InnerFlag", owner.innerFlag);//行内外标示
        hashMap.put("OpenBankName", owner.extraValue2);//开户行名称
        hashMap.put("PayeeBankName", owner.smsParam);//银行名称
        hashMap.put("_tokenName", owner.responseText);

        owner.sendSilentRequest("BindCardAddForCheck.do", hashMap, true, new BindCardAddResultCallback(this));
    }

    /**
     * A failed earlier request does nothing here, so the loading dialog keeps its current state.
     */
    @Override
    public void onFailure(Object response) {}

    final BindCardActivity owner;
}
