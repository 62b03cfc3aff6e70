/*
 * Returns true for each key a dialog receives, so all keys, Back included, are consumed before the
 * dialog's default handling.
 */
package com.melvitix.jnbankphone.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyEventIgnorer3 implements DialogInterface.OnKeyListener {
	
	final AppUpdater outer;
	
	KeyEventIgnorer3(AppUpdater outer){
		this.outer = outer;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
						 KeyEvent event) {
		return true;
	}
}
