/*
 * Listener held by a CardWithdrawCheckCallback. Its success and failure handlers are both empty,
 * so either outcome of its request leaves the screen unchanged.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class CardWithdrawEmptyCallback implements ResponseListener {
    final CardWithdrawCheckCallback owner;

    CardWithdrawEmptyCallback(CardWithdrawCheckCallback p) {
        this.owner = p;
    }

	@Override
	public void onSuccess(Object responseBody) {
	}

	@Override
	public void onFailure(Object responseBody) {
	}

}
