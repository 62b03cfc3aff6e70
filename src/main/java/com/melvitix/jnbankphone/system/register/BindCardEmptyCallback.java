/*
 * Response listener holding OpenAccountBindCardActivity with empty success and failure methods; a
 * call given this listener ends without any reaction to its reply.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * 空型 HTTP 回调。
 */
class BindCardEmptyCallback implements ResponseListener {
    final OpenAccountBindCardActivity owner;

    BindCardEmptyCallback(OpenAccountBindCardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Object result) {
    }
}
