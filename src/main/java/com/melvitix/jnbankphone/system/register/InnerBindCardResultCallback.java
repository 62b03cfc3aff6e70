/*
 * Continues after the inner-flag OpenBindCardNewAdd2.do reply: success calls the activity's
 * bindCard, and failure dismisses the loading dialog and refreshes the session.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * 内行绑卡结果回调。
 */
class InnerBindCardResultCallback implements ResponseListener {
    final InnerBindCardSubmitCallback owner;

    InnerBindCardResultCallback(InnerBindCardSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        owner.owner.bindCard();
    }

    @Override
    public void onFailure(Object result) {
        owner.owner.loadingDialog.dismiss();
        owner.owner.refreshSession();
    }
}
