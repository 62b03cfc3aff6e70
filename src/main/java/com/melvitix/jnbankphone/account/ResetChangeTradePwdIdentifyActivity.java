/*
 * Trade-password reset identity check. It places a RealNameIdentificationFragment built with mode
 * 3 and this intent's extras into fl_identify1.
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
public class ResetChangeTradePwdIdentifyActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_tradepwd_identify);
		setupHeader("重置交易密码", false);
		
		// This screen passes 3; the phone-reset identity screen passes 2 to the same fragment.
		RealNameIdentificationFragment fgmt = new RealNameIdentificationFragment(3,
				getIntent().getExtras());
		replaceFragment(fgmt, R.id.fl_identify1, 1);
	}

}
