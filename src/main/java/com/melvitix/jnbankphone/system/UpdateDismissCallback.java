/*
 * An update-dialog listener whose onDismiss is empty, so closing the dialog triggers nothing
 * further.
 */
package com.melvitix.jnbankphone.system;

import com.melvitix.jnbankphone.util.AppUpdater;

class UpdateDismissCallback implements AppUpdater.UpdateListener {
	
	final VersionCheckCallback outer;
	
	UpdateDismissCallback(VersionCheckCallback out){
		outer = out;
	}

	@Override
	public void onDismiss() {
		
	}
}
