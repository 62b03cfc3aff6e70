/*
 * Routes the user after a union check reply. A Flag of Y opens DepositResultActivity. Any other
 * value, including a missing Flag, opens BindDepositCheckActivity with the session's user id, the
 * bank name and the space-stripped account number. The activity is finished on both paths, while
 * failure refreshes the session and closes the dialog.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

class UnionCheckFlagCallback implements ResponseListener {

    UnionCheckFlagCallback(UnionCheckActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(Object response) {
        owner.activity.loadingDialog.dismiss();
        JSONObject jsonObject = JsonUtil.parseObject((String)response);
        // The literal is the receiver of equals, so a null Flag takes the else branch instead of
        // throwing.
        if("Y".equals(jsonObject.getString("Flag"))){
            owner.activity.startActivityWithBundle(DepositResultActivity.class, null);
            owner.activity.finish();
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("AccNo", owner.activity.constant.getSession().getUserId());
            bundle.putString("BankName", owner.bankName);
            bundle.putString("BankNo", AppUtils.removeSpaces(owner.accountNo));
            owner.activity.startActivityWithBundle(BindDepositCheckActivity.class, bundle);
            owner.activity.finish();
        }
    }

    @Override
    public void onFailure(Object response) {
        owner.refreshSession();
        owner.activity.loadingDialog.dismiss();
    }

    final UnionCheckActivity owner;
}
