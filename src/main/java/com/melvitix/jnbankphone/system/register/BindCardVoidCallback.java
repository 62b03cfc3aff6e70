/*
 * Response listener for OpenAccountBindCardActivity whose success and failure methods take no
 * action, so a reply handed to it ends the request silently.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * 无后续动作型 HTTP 回调。
 */
class BindCardVoidCallback implements ResponseListener {
    final OpenAccountBindCardActivity owner;

    BindCardVoidCallback(OpenAccountBindCardActivity owner) {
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
