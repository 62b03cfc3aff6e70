/*
 * Dialog callback that WithdrowActivity passes when Constant.listC has no bank to pick. Both
 * handlers are empty, so the prompt triggers no follow-up action.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class BankNotSelectedCallback implements ResponseListener {
	final WithdrowActivity activity;
	BankNotSelectedCallback(WithdrowActivity withdrowActivity) {
		activity = withdrowActivity;
	}

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(Object result) {
	}
}
