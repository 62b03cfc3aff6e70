/*
 * Closes WithdrawCardUnionCheckActivity's loading dialog. Only when the reply's Flag is S does it
 * open DepositOpenSucessActivity and finish the activity.
 */
package com.melvitix.jnbankphone.system.register;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

class WithdrawUnionCheckCallback implements ResponseListener {

    WithdrawUnionCheckCallback(WithdrawCardUnionCheckActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(Object response) {
        owner.loadingDialog.dismiss();
        JSONObject jsonObject = JsonUtil.parseObject((String)response);
        // Any other Flag, null included, leaves the user on the same screen with the dialog
        // already closed.
        if("S".equals(jsonObject.getString("Flag"))){
            owner.activity.startActivityWithBundle(DepositOpenSucessActivity.class, null);
            owner.finish();
        }
    }

    @Override
    public void onFailure(Object response) {
        this.owner.loadingDialog.dismiss();
    }

    final WithdrawCardUnionCheckActivity owner;

}
