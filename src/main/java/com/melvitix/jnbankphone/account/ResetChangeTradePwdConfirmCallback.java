/*
 * When its request succeeds, this listener gathers the ID number and the typed dynamic code from
 * ResetChangeTradePwdActivity. It adds the session token, the fixed IdType P00 and Activation 1,
 * and posts them to EAcPswResetConfirm.do. The ID number is also put into extras, which
 * ResetChangeTradePwdResultCallback carries to the next screen; onFailure takes no action.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.HashMap;
import java.util.Map;

// 服务器返回值处理
class ResetChangeTradePwdConfirmCallback implements ResponseListener {

    final ResetChangeTradePwdActivity activity;

    ResetChangeTradePwdConfirmCallback(final ResetChangeTradePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        final Map<String, String> requestData = new HashMap<String, String>();
        final Bundle extras = new Bundle();
        // 放入身份证号和动态码
        requestData.put("IdNo", this.activity.identityEdit.getText().toString());
        // The typed dynamic code is sent as _pTokenName and the activity's responseText as
        // _tokenName.
        requestData.put("_pTokenName", this.activity.codeEdit.getText().toString());
        requestData.put("_tokenName", this.activity.responseText);
        requestData.put("IdType", "P00");
        requestData.put("Activation", "1");
        extras.putString("IdNo", this.activity.identityEdit.getText().toString());
        // 发起请求
        this.activity.sendSilentRequest("EAcPswResetConfirm.do", requestData, true,
                new ResetChangeTradePwdResultCallback(this, extras));
    }

    @Override
    public void onFailure(Object data) {
    }
}
