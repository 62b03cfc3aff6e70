/*
 * Response listener for OpenAccountBindCardActivity with empty onSuccess and onFailure, so any
 * request that hands it over gets no handling of its result.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * 空操作回调。
 */
class BindCardStubCallback implements ResponseListener {
    final OpenAccountBindCardActivity owner;

    BindCardStubCallback(OpenAccountBindCardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Object result) {
    }
}
