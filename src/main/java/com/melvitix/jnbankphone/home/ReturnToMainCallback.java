/*
 * On failure, sets Constant.splashState to 1 and starts MainActivity through AccountFragment's
 * activity; success does nothing.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.Constant;

class ReturnToMainCallback implements ResponseListener {

	final AccountFragment fragment;
	ReturnToMainCallback(AccountFragment va) {
		fragment = va ;
	}

	@Override
	public void onSuccess(Object object) {
		
	}

	@Override
	public void onFailure(Object object) {
		Constant.splashState = 1;
		fragment.activity.startActivityWithBundle(MainActivity.class, null);
	}

}
