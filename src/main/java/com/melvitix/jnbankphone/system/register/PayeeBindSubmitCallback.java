/*
 * Sends the OpenBindCardNewAdd.do bind request when its success callback gets a string, which is
 * passed to getSecurityText to build Password. The card number without spaces, bank ids and names,
 * payee name and session token come from OpenAccountBindCardActivity. PayeeBindResultCallback
 * handles the reply.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交 OpenBindCardNewAdd.do 绑卡请求。
 */
class PayeeBindSubmitCallback implements ResponseListener {
    final OpenAccountBindCardActivity owner;

    PayeeBindSubmitCallback(OpenAccountBindCardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        Map map = new HashMap();
        map.put("AcNo", AppUtils.removeSpaces(owner.bankCardEdit.getText().toString()));
        map.put("OpenBankId", owner.openBankId);
        map.put("OpenBankName", owner.openBankName);
        // PayeeName is the value BankCardQueryCallback read from PayeeBankName, while
        // PayeeBankName here carries the activity's bankName.
        map.put("PayeeName", owner.payeeName);
        map.put("Actype", "3");
        map.put("PayeeBankName", owner.bankName);
        map.put("Password", owner.transPwdEdit.getSecurityText((String) result));
        map.put("_tokenName", owner.responseText);
        owner.getIntent();
        owner.sendSilentRequest("OpenBindCardNewAdd.do", map, true, new PayeeBindResultCallback(this));
    }

    @Override
    public void onFailure(Object result) {
    }
}
