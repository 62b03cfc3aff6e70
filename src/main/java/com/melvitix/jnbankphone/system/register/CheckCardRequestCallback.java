/*
 * Builds and sends the CheckCard.do card check request when its success callback receives a
 * string, which getSecurityText turns into TransPassword. The card number without spaces, mobile,
 * bank name, phone verification code and session token come from OpenAccountBindCardActivity.
 * CheckCardResultCallback handles the reply.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交 CheckCard.do 验卡请求。
 */
class CheckCardRequestCallback implements ResponseListener {
    final OpenAccountBindCardActivity owner;

    CheckCardRequestCallback(OpenAccountBindCardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        Map map = new HashMap();
        map.put("AcNo", AppUtils.removeSpaces(owner.bankCardEdit.getText().toString()));
        map.put("MobilePhone", owner.mobilePhoneEdit.getText().toString());
        map.put("AcOpenName", owner.bankName);
        // The phone verification code travels as _pTokenName, separate from the session token sent
        // as _tokenName.
        map.put("_pTokenName", owner.phoneVerifyCodeEdit.getText().toString());
        map.put("_tokenName", owner.responseText);
        map.put("TransPassword", owner.transPwdEdit.getSecurityText((String) result));
        owner.sendSilentRequest("CheckCard.do", map, true, new CheckCardResultCallback(this));
    }

    @Override
    public void onFailure(Object result) {
    }
}
