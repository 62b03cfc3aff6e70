/*
 * Result page shown after a redemption. Its only button sets Constant.splashState to 2, opens
 * MainActivity and finishes this page.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.Constant;

public class RedeemMoneyTreasureResultActivity extends BaseFragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.redeem_money_treasure_result);
		setupHeader("转出资金", false);
		findViewById(R.id.ll_qryAccount).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_qryAccount:

			// Set before MainActivity starts. The other result pages use 3 or 0 instead.
			Constant.splashState = 2;
			activity.startActivityWithBundle(
					MainActivity.class, null);
			finish();
			break;
		}
	}
}
