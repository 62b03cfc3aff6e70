/*
 * Confirm-button handler for the logout dialog; it sends logout.do silently and lets
 * LogoutCallback handle the reply.
 */
package com.melvitix.jnbankphone.util.sldingmenu;

import android.content.DialogInterface;

class LogoutClickListener implements
		DialogInterface.OnClickListener {
	final MenuHandler handler;

	LogoutClickListener(MenuHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface arg0, int arg1) {
		// The request is sent only when isBusy() is true; otherwise the click does nothing.
		if (this.handler.activity.activity.constant.isBusy()){
			this.handler.activity.activity.sendSilentRequest("logout.do", null, true,new LogoutCallback(this));
		}
	}
}
