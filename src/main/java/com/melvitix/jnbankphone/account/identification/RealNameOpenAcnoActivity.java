/*
 * Uses the same identification layout as RealNameIdentificationActivity, but hosts the fragment as
 * TYPE_OPEN_ACCOUNT with this intent's extras in R.id.fl_identify.
 */
package com.melvitix.jnbankphone.account.identification;

import android.os.Bundle;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

public class RealNameOpenAcnoActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.real_name_identification_layout);
		setupHeader("实名认证", false);
		this.replaceFragment(new RealNameIdentificationFragment(RealNameIdentificationFragment.TYPE_OPEN_ACCOUNT, getIntent().getExtras()), R.id.fl_identify, 1);
	}

}
