/*
 * Response listener for a BindCardActivity request that ignores both success and failure and only
 * keeps the owning activity.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class BindCardEmptyCallback2 implements ResponseListener {

    BindCardEmptyCallback2(BindCardActivity bindCardActivity) {
        this.owner = bindCardActivity;
    }

    @Override
    public void onSuccess(Object response) {}

    @Override
    public void onFailure(Object response) {}

    final BindCardActivity owner;
}
