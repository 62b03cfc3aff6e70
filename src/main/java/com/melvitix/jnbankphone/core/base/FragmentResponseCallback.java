/*
 * Response listener used by refreshSession: on success it casts the data to String and stores it
 * in the activity's responseText, while a failure leaves responseText unchanged.
 */
package com.melvitix.jnbankphone.core.base;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class FragmentResponseCallback implements ResponseListener {
	final BaseFragmentActivity activity;
	FragmentResponseCallback(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		activity.responseText = (String) data;
	}

	@Override
	public void onFailure(Object data) {
	}

}
