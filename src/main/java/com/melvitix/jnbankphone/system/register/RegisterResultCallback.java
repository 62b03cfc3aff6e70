/*
 * Interprets the Register.do reply sent by RegisterSubmitCallback by its _RejCode. 000000 moves on
 * to requestRegister on RegisterActivity, 888888 shows the server's error text in a dialog, and
 * any other code shows a generic registration-failed dialog.
 */
package com.melvitix.jnbankphone.system.register;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.Constant;

class RegisterResultCallback implements ResponseListener {

    RegisterResultCallback(RegisterSubmitCallback submitCallback) {
        this.parent = submitCallback;
    }

    @Override
    public void onSuccess(Object response) {
        this.parent.owner.loadingDialog.dismiss();
        JSONObject json = JsonUtil.parseObject((String)response);
        // The literal is the receiver of equals, so a reply without _RejCode (null) falls through
        // to the generic failure dialog instead of throwing.
        if("000000".equals(json.getString("_RejCode"))){
            this.parent.owner.loadingDialog.dismiss();
            this.parent.owner.requestRegister();
        }else if("888888".equals(json.getString("_RejCode"))){
            // The message is read from the key named by Constant.errorMessageKey, and its dialog
            // listener does nothing.
            DialogUtil.showIconDialog(parent.owner.activity, "提示", json.getString(Constant.errorMessageKey), new RegisterRetryDialogCallback(this));
        }else{
            DialogUtil.showIconDialog(parent.owner.activity, "提示", "注册失败", new RegisterFailDialogCallback(this));
        }
    }

    @Override
    public void onFailure(Object response) {
        // A failed request resets the SMS countdown.
        this.parent.owner.smsCountDown.cancelAndReset();
    }

    final RegisterSubmitCallback parent;
}
