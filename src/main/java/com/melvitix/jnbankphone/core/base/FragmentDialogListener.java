/*
 * Timeout listener given to the loading dialog of a BaseFragmentActivity; it keeps that activity,
 * and its timeout handler takes no action.
 */
package com.melvitix.jnbankphone.core.base;

import android.app.Dialog;

import com.melvitix.jnbankphone.core.view.LoadingDialog;

class FragmentDialogListener implements LoadingDialog.OnTimeoutListener {
	final BaseFragmentActivity activity;
	FragmentDialogListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	
	@Override
	public void onTimeout(Dialog dialog) {

	}
}
