/*
 * Sends the OpenBindCardNewAdd2.do bind request once its success callback receives a string, which
 * is passed to getSecurityText to build TransPassword. The card number, mobile, bank ids and names
 * and session token come from OpenAccountBindCardActivity, and BindCardSubmitResultCallback
 * handles the reply.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交 OpenBindCardNewAdd2.do 绑卡请求。
 */
class BindCardSubmitCallback implements ResponseListener {
    final OpenAccountBindCardActivity owner;

    BindCardSubmitCallback(OpenAccountBindCardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        Map map = new HashMap();
        // A fresh extraBundle is created on each call and holds the card number with its spaces
        // removed.
        owner.extraBundle = new Bundle();
        // Acchannal follows the UnionCheckFlag stored by CheckCardResultCallback: "T" sends "2",
        // and any other value, including null, sends "3".
        if ("T".equals(owner.unionCheckFlag)) {
            map.put("Acchannal", "2");
        } else {
            map.put("Acchannal", "3");
        }
        owner.extraBundle.putString("AcNo", AppUtils.removeSpaces(owner.bankCardEdit.getText().toString()));
        map.put("MobilePhone", owner.mobilePhoneEdit.getText().toString());
        map.put("AcNo", AppUtils.removeSpaces(owner.bankCardEdit.getText().toString()));
        map.put("OpenBankId", owner.openBankId);
        map.put("TransPassword", owner.transPwdEdit.getSecurityText((String) result));
        map.put("Actype", "3");
        map.put("OpenBankName", owner.openBankName);
        map.put("PayeeBankName", owner.bankName);
        map.put("_tokenName", owner.responseText);
        owner.sendSilentRequest("OpenBindCardNewAdd2.do", map, true, new BindCardSubmitResultCallback(this));
    }

    @Override
    public void onFailure(Object result) {
        owner.loadingDialog.dismiss();
    }
}
