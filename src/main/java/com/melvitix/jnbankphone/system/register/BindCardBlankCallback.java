/*
 * Response listener tied to OpenAccountBindCardActivity whose success and failure handlers are
 * both empty, so a request that uses it has no follow-up.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * 空操作 HTTP 回调。
 */
class BindCardBlankCallback implements ResponseListener {
    final OpenAccountBindCardActivity owner;

    BindCardBlankCallback(OpenAccountBindCardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Object result) {
    }
}
