/*
 * Routes SettingFragment to a phone-change screen based only on the request outcome. Success opens
 * SetChangePhoneActivity and failure opens ResetChangePhoneActivity, both without extras. The
 * reply body is never read.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.account.ResetChangePhoneActivity;
import com.melvitix.jnbankphone.account.SetChangePhoneActivity;
import com.melvitix.jnbankphone.core.http.ResponseListener;

class SettingChangePhoneCallback implements ResponseListener {
    final SettingFragment fragment;

    SettingChangePhoneCallback(SettingFragment p) {
        this.fragment = p;
    }

    @Override
    public void onSuccess(Object responseBody) {
        this.fragment.activity.startActivityWithBundle(SetChangePhoneActivity.class, null);
    }

    @Override
    public void onFailure(Object responseBody) {
        this.fragment.activity.startActivityWithBundle(ResetChangePhoneActivity.class, null);
    }
}
