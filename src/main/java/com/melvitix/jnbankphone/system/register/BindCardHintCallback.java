/*
 * Listener for the confirm dialog telling the user that no deposit card is bound yet; neither
 * method does anything, so confirming starts no further step.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * 绑卡提示对话框回调。
 */
class BindCardHintCallback implements ResponseListener {
    final CardCheckCallback owner;

    BindCardHintCallback(CardCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Object result) {
    }
}
