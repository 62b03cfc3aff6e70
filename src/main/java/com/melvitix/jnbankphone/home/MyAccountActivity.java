/*
 * Hosts CardActivity in fl_identify2 of the back_fund layout, under a header titled 银行卡 (bank
 * card).
 */
package com.melvitix.jnbankphone.home;

import android.os.Bundle;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

public class MyAccountActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.back_fund);
		setupHeader("银行卡", false);
		replaceFragment(new CardActivity(), R.id.fl_identify2,
				1);
	}

}
