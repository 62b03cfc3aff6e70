package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Both outcomes only close the loading dialog that loadGuide showed; the reply is not read.
 */
class MainActivityEmptyCallback implements ResponseListener {
    final MainActivity activity;

    MainActivityEmptyCallback(MainActivity p) {
        this.activity = p;
    }

	@Override
	public void onSuccess(Object responseBody) {
		this.activity.loadingDialog.dismiss();
	}

	@Override
	public void onFailure(Object responseBody) {
		this.activity.loadingDialog.dismiss();
	}

}
