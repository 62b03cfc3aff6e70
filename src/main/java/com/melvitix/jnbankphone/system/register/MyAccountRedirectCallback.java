/*
 * Runs when the user confirms the activate-card dialog from WithdrawCheckCallback and opens
 * MyAccountActivity with Actype "1". Failure does nothing.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.home.MyAccountActivity;

class MyAccountRedirectCallback implements ResponseListener {
	final WithdrawCheckCallback owner;

	MyAccountRedirectCallback(WithdrawCheckCallback w) {
		owner = w;
	}

	@Override
	public void onSuccess(Object result) {
		Bundle bundle = new Bundle();
		bundle.putString("Actype", "1");
		owner.activity.activity.startActivityWithBundle(MyAccountActivity.class,
				bundle);
	}

	@Override
	public void onFailure(Object error) {
	}
}
