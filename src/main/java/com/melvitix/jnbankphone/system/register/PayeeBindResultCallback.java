/*
 * Handles the OpenBindCardNewAdd.do reply: success dismisses the loading dialog and opens
 * RegisterResultActivity with the session user id as AccNo, and failure dismisses it and refreshes
 * the session.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * 收款绑卡结果回调。
 * 跳转注册结果页。
 */
class PayeeBindResultCallback implements ResponseListener {
    final PayeeBindSubmitCallback owner;

    PayeeBindResultCallback(PayeeBindSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        owner.owner.loadingDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("AccNo", owner.owner.activity.constant.getSession().getUserId());
        // Unlike BindCardSubmitResultCallback, this checks no flag and puts no AcType in the
        // bundle.
        owner.owner.startActivityWithBundle(RegisterResultActivity.class, bundle);
    }

    @Override
    public void onFailure(Object result) {
        owner.owner.loadingDialog.dismiss();
        owner.owner.refreshSession();
    }
}
