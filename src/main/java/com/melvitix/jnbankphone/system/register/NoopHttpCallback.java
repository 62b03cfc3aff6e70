/*
 * Response listener owned by DepositOpenSuccessCallback whose two methods take no action, so a
 * reply passed to it ends without any follow-up.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * 空操作 HTTP 回调。
 */
class NoopHttpCallback implements ResponseListener {
    final DepositOpenSuccessCallback owner;

    NoopHttpCallback(DepositOpenSuccessCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        // 无后续动作
    }

    @Override
    public void onFailure(Object result) {
        // 无后续动作
    }
}
