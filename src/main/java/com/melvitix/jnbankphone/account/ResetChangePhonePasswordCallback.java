/*
 * When its request succeeds, this listener turns the returned string into the trade password value
 * through the secure field. It then posts the new phone, ID number, password and both tokens to
 * BindMobPhoneModifyToPasswordPre.do. The follow-up reply goes to ResetChangePhoneResultCallback.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.HashMap;
import java.util.Map;

// 服务器返回值处理
class ResetChangePhonePasswordCallback implements ResponseListener {

    final ResetChangePhoneActivity activity;

    ResetChangePhonePasswordCallback(final ResetChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        Map<String, String> requestData = new HashMap<String, String>();
        final Bundle extras = new Bundle();
        requestData.put("MobilePhone", this.activity.newPhoneEdit.getText().toString());
        requestData.put("IdNo", this.activity.identityNumEdit.getText().toString());
        // The data argument is cast to String and handed to getSecurityText, so a reply of any
        // other type throws ClassCastException here.
        final String tradePwdStr = this.activity.tradePwdEdit.getSecurityText((String) data);
        requestData.put("Password", tradePwdStr);
        requestData.put("_tokenName", this.activity.responseText);
        requestData.put("_pTokenName", this.activity.verifyCodeEdit.getText().toString());
        // Only IdNo goes into extras at this point; the result callback adds MobilePhone before
        // starting the next screen.
        extras.putString("IdNo", this.activity.identityNumEdit.getText().toString());
        // 发起请求
        this.activity.sendSilentRequest("BindMobPhoneModifyToPasswordPre.do", requestData, true,
                new ResetChangePhoneResultCallback(this, extras));
    }

    @Override
    public void onFailure(Object data) {
    }
}
