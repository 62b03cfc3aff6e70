/*
 * After a successful identity check, dismisses the loading dialog and opens
 * TransPwdSettingActivity with the entered ID number and name, then finishes
 * IdentityCheckActivity; failure only refreshes the session.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * 验证成功回调。
 * 成功后跳转交易密码设置页。
 */
class IdentityCheckSuccessCallback implements ResponseListener {
    final IdentityCheckActivity owner;

    IdentityCheckSuccessCallback(IdentityCheckActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        owner.loadingDialog.dismiss();
        Bundle bundle = new Bundle();
        // Both values are read from the edit fields when the reply arrives, so they are whatever
        // those fields hold at that moment.
        bundle.putString("IdNo", owner.idCardEdit.getText().toString());
        bundle.putString("CifName", owner.userNameEdit.getText().toString());
        owner.startActivityWithBundle(TransPwdSettingActivity.class, bundle);
        owner.finish();
    }

    @Override
    public void onFailure(Object result) {
        owner.refreshSession();
    }
}
