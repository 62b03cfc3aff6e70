/*
 * Dialog callback that WithdrowActivity passes when passwordEdit.verify() returns -1. Both
 * handlers are empty, so the prompt triggers no follow-up action.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class PasswordEmptyCallback implements ResponseListener {
	final WithdrowActivity activity;
	PasswordEmptyCallback(WithdrowActivity withdrowActivity) {
		activity = withdrowActivity;
	}

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(Object result) {
	}
}
