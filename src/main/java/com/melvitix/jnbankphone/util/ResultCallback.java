/*
 * Response listener for AppUpdater. Success dismisses outer.dialog only when it is non-null, and
 * failure calls outer.dismissDialog instead.
 */
package com.melvitix.jnbankphone.util;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class ResultCallback implements ResponseListener{
	
	final AppUpdater outer;
	
	ResultCallback(AppUpdater outer){
		this.outer = outer;
	}
	
	@Override
	public void onSuccess(Object result) {
		if(outer.dialog != null){
			outer.dialog.dismiss();
		}
	}
	
	@Override
	public void onFailure(Object error) {
		outer.dismissDialog();
	}
}
