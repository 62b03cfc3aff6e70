/*
 * Stores UnionCheckFlag from the CheckCard.do reply on the activity and branches on it: "T"
 * requests an SMS code, and anything else goes straight to requestBindCardOpen. Failure resets the
 * SMS timer, refreshes the session and closes the loading dialog.
 */
package com.melvitix.jnbankphone.system.register;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;

/**
 * 验卡结果回调。
 * 根据 UnionCheckFlag 选择后续流程。
 */
class CheckCardResultCallback implements ResponseListener {
    final CheckCardRequestCallback owner;

    CheckCardResultCallback(CheckCardRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        JSONObject jSONObject = JsonUtil.parseObject((String) result);
        // Kept on the activity because the later bind submits read it to choose Acchannal.
        owner.owner.unionCheckFlag = jSONObject.getString("UnionCheckFlag");
        if ("T".equals(owner.owner.unionCheckFlag)) {
            owner.owner.requestSmsCode();
        } else {
            owner.owner.requestBindCardOpen();
        }
    }

    @Override
    public void onFailure(Object result) {
        owner.owner.smsTimer.reset();
        owner.owner.refreshSession();
        owner.owner.activity.loadingDialog.dismiss();
    }
}
