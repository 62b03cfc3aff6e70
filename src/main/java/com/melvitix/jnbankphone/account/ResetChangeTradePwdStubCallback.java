/*
 * Response listener tied to a ResetChangeTradePwdActivity that keeps the activity reference, while
 * both onSuccess and onFailure return without taking any action.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * 回调处理类
 */
class ResetChangeTradePwdStubCallback implements ResponseListener {

    final ResetChangeTradePwdActivity activity;

    ResetChangeTradePwdStubCallback(final ResetChangeTradePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(Object data) {
    }
}
