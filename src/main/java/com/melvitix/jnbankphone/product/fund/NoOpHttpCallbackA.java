/*
 * A response listener whose success and failure handlers are both empty, so no reply changes any
 * view, field or dialog.
 */
package com.melvitix.jnbankphone.product.fund;

import com.melvitix.jnbankphone.core.http.ResponseListener;

// No-op HTTP callback stub
class NoOpHttpCallbackA implements ResponseListener{
	
	final FundProductActivity activity;
	
	NoOpHttpCallbackA(final FundProductActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object response) {
	}

	@Override
	public void onFailure(Object response) {
	}
}
