/*
 * Sends the same OpenBindCardNewAdd2.do request as BindCardSubmitCallback, with InnerFlag "1"
 * added. It is sent once the success callback delivers the string that getSecurityText uses to
 * build TransPassword. The other fields come from OpenAccountBindCardActivity, and
 * InnerBindCardResultCallback continues with bindCard on success.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交带 InnerFlag 的 OpenBindCardNewAdd2.do 绑卡请求。
 */
class InnerBindCardSubmitCallback implements ResponseListener {
    final OpenAccountBindCardActivity owner;

    InnerBindCardSubmitCallback(OpenAccountBindCardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        Map map = new HashMap();
        owner.extraBundle = new Bundle();
        // Acchannal is "2" only when unionCheckFlag is "T"; null or any other value gives "3".
        if ("T".equals(owner.unionCheckFlag)) {
            map.put("Acchannal", "2");
        } else {
            map.put("Acchannal", "3");
        }
        owner.extraBundle.putString("AcNo", AppUtils.removeSpaces(owner.bankCardEdit.getText().toString()));
        // This is the one field that sets this request apart from the plain bind submit.
        map.put("InnerFlag", "1");
        map.put("MobilePhone", owner.mobilePhoneEdit.getText().toString());
        map.put("AcNo", AppUtils.removeSpaces(owner.bankCardEdit.getText().toString()));
        map.put("OpenBankId", owner.openBankId);
        map.put("TransPassword", owner.transPwdEdit.getSecurityText((String) result));
        map.put("Actype", "3");
        map.put("OpenBankName", owner.openBankName);
        map.put("PayeeBankName", owner.bankName);
        map.put("_tokenName", owner.responseText);
        owner.sendSilentRequest("OpenBindCardNewAdd2.do", map, true, new InnerBindCardResultCallback(this));
    }

    @Override
    public void onFailure(Object result) {
        owner.loadingDialog.dismiss();
    }
}
