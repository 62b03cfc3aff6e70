/*
 * Handles the reply to the logout request sent by LogoutClickListener: on success it clears the
 * session, the busy flag and the stored response texts, resets splashState to 0, then opens
 * MainActivity; a failure does nothing.
 */
package com.melvitix.jnbankphone.util.sldingmenu;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.Constant;

class LogoutCallback implements ResponseListener {
    final LogoutClickListener parent;

    LogoutCallback(LogoutClickListener this$1) {
        this.parent = this$1;
    }

	public void onSuccess(Object result) {
			parent.handler.activity.activity.constant.setSession(null);
			parent.handler.activity.activity.constant.setBusy(false);
			parent.handler.activity.activity.requestSender.responseText.clear();
			Constant.splashState = 0;
		parent.handler.activity.startActivityWithBundle(MainActivity.class, null);
	}

	@Override
	public void onFailure(Object result) {
		
	}
}
