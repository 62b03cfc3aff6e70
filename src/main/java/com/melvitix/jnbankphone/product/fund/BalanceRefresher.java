/*
 * Callback that, on an activity result, rewrites the buy-fund screen's available-money label with
 * the session balance formatted as yuan.
 */
package com.melvitix.jnbankphone.product.fund;

import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.util.AppUtils;

class BalanceRefresher implements BaseFragmentActivity.ActivityResultCallback {
	final BuyFundActivity buyFundActivity;

	BalanceRefresher(BuyFundActivity buyfundactivity) {
		super();
		buyFundActivity = buyfundactivity;
	}

	@Override
	public void onResultReceived() {
		// The balance is read when the callback fires, so the label shows the session value after
		// the result.
		buyFundActivity.availableMoneyView.setText(AppUtils
				.formatAmountYuan(buyFundActivity.constant.getSession()
						.getBalance()));
	}

}
