/*
 * Response listener tied to a ResetChangePhoneActivity that keeps the activity reference, while
 * both onSuccess and onFailure return without taking any action.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

// 服务器返回值处理
class ResetChangePhoneCallback implements ResponseListener {

    final ResetChangePhoneActivity activity;

    ResetChangePhoneCallback(final ResetChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(Object data) {
    }
}
