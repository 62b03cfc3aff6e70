/*
 * Success page after a trade-password reset. Its button sets Constant.splashState to 3 and opens
 * MainActivity.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.Constant;

/**
 * 结果页面
 * 
 */
public class ResetChangeTradePwdSuccessActivity extends BaseFragmentActivity
		implements OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_tradepwd_resultsuccess);
		setupHeader("重置交易密码", false);
		findViewById(R.id.reset_changephone_backBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_changephone_backBtn:

		// Same value as the phone-reset success page. This page does not call finish() here, so it
		// stays in the back stack.
		Constant.splashState=3;
		startActivityWithBundle(MainActivity.class, null);
			break;
		default:
			break;
		}

	}
}
