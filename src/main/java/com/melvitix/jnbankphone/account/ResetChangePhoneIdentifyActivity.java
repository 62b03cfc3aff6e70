/*
 * Phone-reset identity check. It places a RealNameIdentificationFragment built with mode 2 and
 * this intent's extras into fl_identify.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.account.identification.RealNameIdentificationFragment;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

/**
 * 实名认证
 * 
 */
public class ResetChangePhoneIdentifyActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_phonenumber_identify);
		setupHeader("重置手机号", false);

		// This phone-reset screen passes 2; the trade-password reset screen passes 3 to the same
		// fragment.
		RealNameIdentificationFragment fgmt = new RealNameIdentificationFragment(2,
				getIntent().getExtras());
		replaceFragment(fgmt, R.id.fl_identify, 1);
	}

}
