/*
 * Listener given to the activation prompt dialog that DepositCardCheckCallback opens. Both
 * handlers are empty, so closing that prompt triggers nothing more.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class DepositCardActivatePromptCallback implements ResponseListener {
    final DepositCardCheckCallback parent;

    DepositCardActivatePromptCallback(DepositCardCheckCallback p) {
        this.parent = p;
    }

	@Override
	public void onSuccess(Object responseBody) {
	}

	@Override
	public void onFailure(Object responseBody) {
	}

}
