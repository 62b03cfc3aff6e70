/*
 * Handles the OpenBindCardNewAdd2.do reply by dismissing the loading dialog. Only when the
 * activity's unionCheckFlag is "T" does it then open RegisterResultActivity, with the session user
 * id as AccNo and AcType "3". Failure dismisses the dialog and refreshes the session.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;

/**
 * 绑卡结果回调。
 * 若 unionCheckFlag=="T" 跳转注册结果页。
 */
class BindCardSubmitResultCallback implements ResponseListener {
    final BindCardSubmitCallback owner;

    BindCardSubmitResultCallback(BindCardSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        owner.owner.activity.loadingDialog.dismiss();
        JsonUtil.parseObject((String) result);
        // With any other flag nothing follows once the dialog closes, and the user stays on the
        // bind form.
        if ("T".equals(owner.owner.unionCheckFlag)) {
            Bundle bundle = new Bundle();
            bundle.putString("AccNo", owner.owner.activity.constant.getSession().getUserId());
            bundle.putString("AcType", "3");
            owner.owner.activity.startActivityWithBundle(RegisterResultActivity.class, bundle);
        }
    }

    @Override
    public void onFailure(Object result) {
        owner.owner.loadingDialog.dismiss();
        owner.owner.refreshSession();
    }
}
