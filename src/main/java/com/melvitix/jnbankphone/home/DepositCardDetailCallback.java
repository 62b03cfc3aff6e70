/*
 * Listener kept by DepositCardDetailActivity. Its success and failure handlers are both empty, so
 * the reply to its request is never read.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class DepositCardDetailCallback implements ResponseListener {
    final DepositCardDetailActivity activity;

    DepositCardDetailCallback(DepositCardDetailActivity p) {
        this.activity = p;
    }

	@Override
	public void onSuccess(Object responseBody) {
	}

	@Override
	public void onFailure(Object responseBody) {
	}

}
