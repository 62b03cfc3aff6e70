/*
 * Completes the bind flow. On success it closes the dialog, opens BindCardResultActivity with the
 * session user id and the stored account type, and finishes the bind screen. On failure it closes
 * the dialog and refreshes the session.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;

//绑定成功回调
class BindCardSubmitResponseCallback implements ResponseListener {
	final BindCardSubmitCallback2 parent;

	BindCardSubmitResponseCallback(BindCardSubmitCallback2 callback2) {
		parent = callback2;
	}

	@Override
	public void onSuccess(Object result) {
		parent.host.loadingDialog.dismiss();
		Bundle bundle = new Bundle();
		bundle.putString("AccNo", parent.host.activity.constant.getSession().getUserId());
		// accountType is forwarded as stored, not as the "1"/"2" value that was sent in the
		// request.
		bundle.putString("Actype", parent.host.accountType);
		parent.host.startActivityWithBundle(BindCardResultActivity.class, bundle);
		parent.host.finish();

	}

	@Override
	public void onFailure(Object error) {
		parent.host.loadingDialog.dismiss();
        parent.host.refreshSession();
	}
}
