/*
 * Click handler that does nothing, leaving the dialog button to close the dialog by itself.
 */
package com.melvitix.jnbankphone.util;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
