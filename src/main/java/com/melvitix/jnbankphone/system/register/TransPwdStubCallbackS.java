/*
 * Response listener for a TransPwdSettingActivity request that ignores both outcomes and only
 * keeps the owning activity.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class TransPwdStubCallbackS implements ResponseListener {

    TransPwdStubCallbackS(TransPwdSettingActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(Object response) {
    }

    @Override
    public void onFailure(Object response) {
    }

    final TransPwdSettingActivity owner;
}
