/*
 * Reads UnionCheckFlag from the reply and stores it on UnionCheckActivity. A value of T calls
 * requestSmsCode, and any other value, null included, calls activateAccount.
 */
package com.melvitix.jnbankphone.system.register;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

class UnionCheckResultCallback implements ResponseListener {

    UnionCheckResultCallback(UnionCheckActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(Object response) {
        this.owner.activity.loadingDialog.dismiss();
        JSONObject jsonObject = JsonUtil.parseObject((String)response);
        // The flag is stored before branching, so the activity's later steps can see which path
        // was taken.
        owner.unionCheckFlag = jsonObject.getString("UnionCheckFlag");
        if("T".equals(jsonObject.getString("UnionCheckFlag"))){
            owner.requestSmsCode();
        }else{
            owner.activateAccount();
        }
    }

    @Override
    public void onFailure(Object response) {
        // Failure refreshes the session, closes the dialog and resets the SMS countdown.
        this.owner.refreshSession();
        this.owner.activity.loadingDialog.dismiss();
        this.owner.smsCountDown.cancelAndReset();
    }

    final UnionCheckActivity owner;
}
