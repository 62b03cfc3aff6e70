/*
 * Reads UnionCheckFlag from the CheckCard.do reply and stores it in pendingInput. "T" continues
 * with requestCardInfo. Any other value, including a missing one, goes to requestPhoneVerify. On
 * failure it refreshes the session, closes the dialog and resets the SMS timer.
 */
package com.melvitix.jnbankphone.system.register;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

class UnionCheckResponseCallback implements ResponseListener {
	final UnionCheckRequestCallback parent;

	UnionCheckResponseCallback(UnionCheckRequestCallback callback1) {
		parent = callback1;
	}

	@Override
	public void onSuccess(Object result) {
		String jsonStr = (String) result;

		JSONObject jso = JsonUtil.parseObject(jsonStr);
		parent.host.pendingInput = jso.getString("UnionCheckFlag");

		if ("T".equals(jso.getString("UnionCheckFlag"))) {
			parent.host.requestCardInfo();
		} else {
			parent.host.requestPhoneVerify();
		}
	}

	@Override
	public void onFailure(Object error) {
        parent.host.activity.refreshSession();
		parent.host.activity.loadingDialog.dismiss();
		parent.host.smsTimer.reset();
	}
}
