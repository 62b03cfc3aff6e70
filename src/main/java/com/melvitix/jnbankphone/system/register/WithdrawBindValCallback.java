/*
 * Once the preceding request succeeds, it shows the loading dialog and sends BindCardVal.do with
 * the map given at construction. It chains BindCardTnCallback, which closes the dialog and passes
 * tn to the activity's handler. Failure does nothing.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.Map;

class WithdrawBindValCallback implements ResponseListener {

    WithdrawBindValCallback(WithdrawCardUnionCheckActivity activity, Map params) {
        this.owner = activity;
        this.params = params;
    }

    @Override
    public void onSuccess(Object response) {
        owner.loadingDialog.show();
        owner.sendSilentRequest("BindCardVal.do", this.params, true, new BindCardTnCallback(this));
    }

    @Override
    public void onFailure(Object response) {
    }

    final WithdrawCardUnionCheckActivity owner;
    private final Map params;
}
