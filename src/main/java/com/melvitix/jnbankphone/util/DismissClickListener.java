/*
 * Dialog button handler that closes the clicked dialog and then calls outer.dismissDialog.
 */
package com.melvitix.jnbankphone.util;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	
	final AppUpdater outer;
	
	DismissClickListener(AppUpdater outer){
		this.outer = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		outer.dismissDialog();
	}
}
