/*
 * Reads the BindCardVal.do reply for WithdrawCardUnionCheckActivity. It stores Flag and Message on
 * the activity as payStatus and payMessage, then posts the tn value to the activity's handler.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

class BindCardTnCallback implements ResponseListener {

    BindCardTnCallback(WithdrawBindValCallback bindValCallback) {
        this.parent = bindValCallback;
    }

    @Override
    public void onSuccess(Object response) {
        parent.owner.loadingDialog.dismiss();
        JSONObject jobj = JsonUtil.parseObject(response.toString());
        // fastjson's getString returns null for a missing key, so a reply without tn sends a
        // message whose obj is null.
        String tn = jobj.getString("tn");
        // payStatus and payMessage are set before the message is sent, so they are already in
        // place when the handler processes tn.
        parent.owner.payStatus = jobj.getString("Flag");
        parent.owner.payMessage = jobj.getString("Message");
        // hand the tn over to the activity's handler
        Message msg = parent.owner.handler.obtainMessage();
        msg.obj = tn;
        parent.owner.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(Object response) {
        parent.owner.loadingDialog.dismiss();
    }

    final WithdrawBindValCallback parent;
}
