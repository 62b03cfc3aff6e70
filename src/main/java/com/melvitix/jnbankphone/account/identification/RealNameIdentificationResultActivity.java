/*
 * Shows the identification result page; its account control sets Constant.splashState to 2, opens
 * MainActivity and closes this page.
 */
package com.melvitix.jnbankphone.account.identification;

import android.os.Bundle;
import android.view.View;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.Constant;

/**
 * [实名认证结果页面]
 */
public class RealNameIdentificationResultActivity extends BaseFragmentActivity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.real_name_identification_result);
		setupHeader("实名认证", false);

		findViewById(R.id.ll_qryAccount).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_qryAccount:
			// Set before MainActivity is started so the value is already in place when that
			// activity is created.
			Constant.splashState = 2;
			activity.startActivityWithBundle(MainActivity.class, null);
			finish();
			break;

		default:
			break;
		}
	}

}
