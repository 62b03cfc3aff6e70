/*
 * Routes SettingFragment to a trade-password screen based only on the outcome. Success opens
 * SetChangeTradePwdActivity and failure opens ResetChangeTradePwdActivity, both with no extras.
 * The reply body is not read.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.account.ResetChangeTradePwdActivity;
import com.melvitix.jnbankphone.account.SetChangeTradePwdActivity;
import com.melvitix.jnbankphone.core.http.ResponseListener;

class SettingChangeTradePwdCallback implements ResponseListener {
    final SettingFragment fragment;

    SettingChangeTradePwdCallback(SettingFragment p) {
        this.fragment = p;
    }

    @Override
    public void onSuccess(Object responseBody) {
        this.fragment.activity.startActivityWithBundle(SetChangeTradePwdActivity.class, null);
    }

    @Override
    public void onFailure(Object responseBody) {
        this.fragment.activity.startActivityWithBundle(ResetChangeTradePwdActivity.class, null);
    }
}
