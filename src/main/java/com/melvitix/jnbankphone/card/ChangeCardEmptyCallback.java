/*
 * ResponseListener bound to a ChangeCardActivity whose success and failure handlers are both
 * empty, so any response it receives is ignored.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class ChangeCardEmptyCallback implements ResponseListener {
	final ChangeCardActivity activity;
	ChangeCardEmptyCallback(ChangeCardActivity cardActivity) {
		activity = cardActivity;
	}

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(Object result) {
	}
}
