package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Both outcomes leave all state unchanged; the listener only holds MainActivity.
 */
class MainActivityEmptyCallback implements ResponseListener {
    final MainActivity activity;

    MainActivityEmptyCallback(MainActivity p) {
        this.activity = p;
    }

	@Override
	public void onSuccess(Object responseBody) {
	}

	@Override
	public void onFailure(Object responseBody) {
	}

}
