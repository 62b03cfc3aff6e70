/*
 * On failure, sets Constant.splashState to 1 and opens MainActivity, reaching the activity through
 * the AccountInfoCallback it was built with; success does nothing.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.Constant;

/**
 * 跳转主页回调类
 */
class ReturnToMainDialogCallback implements ResponseListener {

	final AccountInfoCallback callback;
	ReturnToMainDialogCallback(AccountInfoCallback va) {
		callback = va ;
	}

	@Override
	public void onSuccess(Object object) {
		
	}

	@Override
	public void onFailure(Object object) {
		Constant.splashState = 1;
		callback.fragment.activity.startActivityWithBundle(MainActivity.class, null);
	}

}
