/*
 * Opens the identification screen for the phone-change flow by placing a TYPE_CHANGE_PHONE
 * RealNameIdentificationFragment, given this intent's extras, into R.id.fl_identify.
 */
package com.melvitix.jnbankphone.account.identification;

import android.os.Bundle;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

/**
 * [实名认证]
 */
public class RealNameIdentificationActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.real_name_identification_layout);
		setupHeader("实名认证", false);
		this.replaceFragment(new RealNameIdentificationFragment(RealNameIdentificationFragment.TYPE_CHANGE_PHONE, getIntent().getExtras()), R.id.fl_identify, 1);
	}

}
