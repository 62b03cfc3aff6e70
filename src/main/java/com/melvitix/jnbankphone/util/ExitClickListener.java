/*
 * Exit-confirmation handler: it dismisses the dialog, resets Constant.intD and Constant.intC to
 * zero, then kills the app's own process.
 */
package com.melvitix.jnbankphone.util;

import android.content.DialogInterface;

class ExitClickListener implements android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Constant.intD = 0;
		Constant.intC = 0;
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
