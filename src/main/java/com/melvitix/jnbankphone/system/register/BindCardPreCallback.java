/*
 * Once the preceding request succeeds, it closes UnionCheckActivity's loading dialog and sends
 * BindCardActivePre.do with the account number, type, channel 2 and phone number, chaining
 * BindCardPreResultCallback.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.HashMap;

class BindCardPreCallback implements ResponseListener {

    BindCardPreCallback(UnionCheckActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(Object response) {
        owner.loadingDialog.dismiss();
        HashMap hashMap = new HashMap();
        hashMap.put("AcNo", owner.accountNo);
        // Actype is sent only for an accountType of "1" or "2". Any other value, null included,
        // leaves the key out of the map entirely.
        if("1".equals(owner.accountType)){
            hashMap.put("Actype", "1");
        }else if("2".equals(owner.accountType)){
            hashMap.put("Actype", "2");
        }
        hashMap.put("Acchannal", "2");
        hashMap.put("MobilePhone", owner.phoneNoInput.getText().toString());
        owner.sendSilentRequest("BindCardActivePre.do", hashMap, true, new BindCardPreResultCallback(this));
    }

    @Override
    public void onFailure(Object response) {
    }

    final UnionCheckActivity owner;
}
