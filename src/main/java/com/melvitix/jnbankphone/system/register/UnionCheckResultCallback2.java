/*
 * Handles the union check reply for BindUnionCheckActivity. It closes the loading dialog, stores
 * UnionCheckFlag and shows confirmDialog whenever the flag is not "T", which includes a missing
 * flag. On failure it closes both loading dialogs and resets the SMS timer.
 */
package com.melvitix.jnbankphone.system.register;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

class UnionCheckResultCallback2 implements ResponseListener {
	final BindUnionCheckActivity host;

	UnionCheckResultCallback2(BindUnionCheckActivity activity1) {
		host = activity1;
	}

	@Override
	public void onSuccess(Object result) {
		host.activity.loadingDialog.dismiss();
		String jsonStr = (String) result;

		JSONObject jso = JsonUtil.parseObject(jsonStr);
		host.unionCheckFlag = jso.getString("UnionCheckFlag");

		if (!"T".equals(jso.getString("UnionCheckFlag"))) {
			host.confirmDialog.show();
		}
	}

	@Override
	public void onFailure(Object error) {
		host.loadingDialog.dismiss();
		host.activity.loadingDialog.dismiss();
		host.smsTimer.reset();
	}
}
