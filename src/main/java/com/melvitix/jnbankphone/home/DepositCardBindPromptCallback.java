/*
 * Listener given to the bind-card prompt dialog that DepositCardCheckCallback opens. Both outcomes
 * are ignored, so dismissing it has no further effect.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class DepositCardBindPromptCallback implements ResponseListener {
    final DepositCardCheckCallback parent;

    DepositCardBindPromptCallback(DepositCardCheckCallback p) {
        this.parent = p;
    }

	@Override
	public void onSuccess(Object responseBody) {
	}

	@Override
	public void onFailure(Object responseBody) {
	}

}
