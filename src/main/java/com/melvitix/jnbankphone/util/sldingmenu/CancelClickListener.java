/*
 * Negative-button handler for MenuHandler's logout confirmation dialog; its click runs no code of
 * its own.
 */
package com.melvitix.jnbankphone.util.sldingmenu;

import android.content.DialogInterface;

class CancelClickListener implements
		DialogInterface.OnClickListener {
	final MenuHandler handler;

	CancelClickListener(MenuHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface arg0, int arg1) {

	}
}
