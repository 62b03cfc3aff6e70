/*
 * Runs when the user confirms the "no recharge card bound" dialog raised by WithdrawCheckCallback,
 * and opens BindCardActivity with Actype "1". The extras depend on counts that
 * BindCardResultQueryCallback stored on BindCardResultActivity.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class BindCardRedirectCallback implements ResponseListener {
	final WithdrawCheckCallback owner;

	BindCardRedirectCallback(WithdrawCheckCallback w) {
		owner = w;
	}

	@Override
	public void onSuccess(Object result) {
		// unusedCount is the TxList size and unusedFlag is the CzList size. With no bound cards,
		// withdrawZero is "00". With bound cards and an empty CzList, the first card number and
		// its innerFlag are passed with "01". If CzList has entries, nothing opens.
		if (owner.activity.unusedCount == 0 && owner.activity.unusedFlag == 0) {
			Bundle bundle = new Bundle();
			// 跳转到绑定页面的判断条件
			bundle.putString("Actype", "1");
			bundle.putString("withdrawZero", "00");
			owner.activity.activity.startActivityWithBundle(
					BindCardActivity.class, bundle);
		} else if (owner.activity.unusedCount != 0
				&& owner.activity.unusedFlag == 0) {
			Bundle bundle = new Bundle();
			bundle.putString("Actype", "1");
			bundle.putString("bankNo", owner.activity.unusedText);
			bundle.putString("withdrawZero", "01");
			bundle.putString("InnerFlag", owner.activity.unusedText2);
			owner.activity.activity.startActivityWithBundle(
					BindCardActivity.class, bundle);
		}
	}

	@Override
	public void onFailure(Object error) {
	}
}
