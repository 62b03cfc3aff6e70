/*
 * First step of logout from SettingFragment. On success, and only while the activity's constant
 * reports busy, it sends a silent logout.do request whose reply goes to
 * SettingLogoutResultCallback. Otherwise nothing happens.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class SettingLogoutCallback implements ResponseListener {
    final SettingFragment fragment;

    SettingLogoutCallback(SettingFragment p) {
        this.fragment = p;
    }

    @Override
    public void onSuccess(Object responseBody) {
        if (this.fragment.activity.constant.isBusy()) {
            this.fragment.activity.sendSilentRequest("logout.do", null, true, new SettingLogoutResultCallback(this));
        }
    }

    @Override
    public void onFailure(Object responseBody) {
    }
}
