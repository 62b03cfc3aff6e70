/*
 * Once the preceding request succeeds, it reads IdNo and CifName from the intent that started
 * TransPwdSettingActivity and secures both transaction password fields with the response string.
 * It adds the responseText token and posts OpenEacno.do with OpenEacnoResultCallback chained on.
 */
package com.melvitix.jnbankphone.system.register;

import android.content.Intent;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.HashMap;

class TransPwdSubmitCallback implements ResponseListener {

    TransPwdSubmitCallback(TransPwdSettingActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(Object response) {
        HashMap params = new HashMap();
        Intent intent = this.owner.getIntent();
        // getStringExtra returns null for a missing extra, and HashMap accepts that null, so the
        // key is sent without a value.
        params.put("IdNo", intent.getStringExtra("IdNo"));
        params.put("CifName", intent.getStringExtra("CifName"));
        params.put("TrsPassword", this.owner.transPwdInput.getSecurityText((String)response));
        params.put("ConfirmPassword", this.owner.transPwdConfirmInput.getSecurityText((String)response));
        params.put("_tokenName", this.owner.responseText);
        this.owner.loadingDialog.show();
        this.owner.sendSilentRequest("OpenEacno.do", params, true, new OpenEacnoResultCallback(this));
    }

    @Override
    public void onFailure(Object response) {
    }

    final TransPwdSettingActivity owner;
}
