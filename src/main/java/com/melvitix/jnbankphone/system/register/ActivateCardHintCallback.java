/*
 * Listener for the confirm dialog that asks the user to activate the deposit card; both methods
 * are empty, so the dialog triggers no further step.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * 激活充值卡提示对话框回调。
 */
class ActivateCardHintCallback implements ResponseListener {
    final CardCheckCallback owner;

    ActivateCardHintCallback(CardCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Object result) {
    }
}
