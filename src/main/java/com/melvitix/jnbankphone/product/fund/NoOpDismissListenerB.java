/*
 * An activity-result callback whose onResultReceived is empty, so a received result causes no
 * action here.
 */
package com.melvitix.jnbankphone.product.fund;

import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

class NoOpDismissListenerB implements BaseFragmentActivity.ActivityResultCallback {
	
	final FundProductActivity activity;
	
	NoOpDismissListenerB(final FundProductActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResultReceived() {
		
	}
}
