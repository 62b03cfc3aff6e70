/*
 * Response listener holding IdentityCheckActivity with empty onSuccess and onFailure, so neither
 * outcome of the request it receives changes the screen.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * 空操作回调。
 */
class IdentityCheckPlaceholderCallback implements ResponseListener {
    final IdentityCheckActivity owner;

    IdentityCheckPlaceholderCallback(IdentityCheckActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {}

    @Override
    public void onFailure(Object result) {}
}
