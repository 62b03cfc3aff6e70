/*
 * Response listener tied to a ResetLoginPwdActivity that keeps the activity reference, while both
 * onSuccess and onFailure return without taking any action.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

// 服务器返回值处理
class ResetLoginPwdNoopCallback implements ResponseListener {

    final ResetLoginPwdActivity activity;

    ResetLoginPwdNoopCallback(final ResetLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(Object data) {
    }
}
