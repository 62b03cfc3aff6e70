/*
 * Success page after a phone reset. Its button sets Constant.splashState to 3, opens MainActivity
 * and finishes this page.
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
public class ResetChangePhoneSuccessActivity extends BaseFragmentActivity implements OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_phonenumber_resultsuccess);
		setupHeader("重置手机号", false);
		findViewById(R.id.reset_changephone_backBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_changephone_backBtn:

			// The trade-password success page uses the same value 3. The redeem result uses 2, and
			// the login-password success page uses 0.
			Constant.splashState = 3;
			// finish() removes this page, so Back from MainActivity does not return to it.
			startActivityWithBundle(MainActivity.class, null);			finish();

			  break; default: break; }

	}
}
