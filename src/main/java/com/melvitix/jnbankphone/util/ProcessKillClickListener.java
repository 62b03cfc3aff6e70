/*
 * Dialog button handler that closes the dialog and then kills the app's own process through
 * Process.killProcess with myPid.
 */
package com.melvitix.jnbankphone.util;

import android.content.DialogInterface;

class ProcessKillClickListener implements DialogInterface.OnClickListener {

	final AppUpdater outer;
	
	ProcessKillClickListener(AppUpdater outer){
		this.outer = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
