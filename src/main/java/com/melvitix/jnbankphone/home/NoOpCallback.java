/*
 * Does nothing on either outcome; AccountDetailCallback passes it to the activation prompt, so
 * closing that dialog has no follow-up action.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class NoOpCallback implements ResponseListener {

	final AccountDetailCallback callback;
	NoOpCallback(AccountDetailCallback va) {
		callback = va ;
	}
	
	@Override
	public void onSuccess(Object object) {

	}


	@Override
	public void onFailure(Object object) {

	}

}
