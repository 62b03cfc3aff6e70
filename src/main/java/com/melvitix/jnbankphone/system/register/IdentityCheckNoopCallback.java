/*
 * Response listener tied to IdentityCheckActivity whose success and failure methods are both
 * empty, so its request has no follow-up.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * 空操作回调。
 */
class IdentityCheckNoopCallback implements ResponseListener {
    final IdentityCheckActivity owner;

    IdentityCheckNoopCallback(IdentityCheckActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {}

    @Override
    public void onFailure(Object result) {}
}
