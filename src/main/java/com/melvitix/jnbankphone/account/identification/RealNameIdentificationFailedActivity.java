/*
 * Shows the failed-identification page; its retry control starts RealNameIdentificationActivity
 * with no bundle and closes this page.
 */
package com.melvitix.jnbankphone.account.identification;

import android.os.Bundle;
import android.view.View;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

/**
 * [实名认证失败页面]
 */
public class RealNameIdentificationFailedActivity extends BaseFragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.real_name_identification_failed);
		setupHeader("实名认证", false);

		findViewById(R.id.ll_retry).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_retry:
			// Finishing right after the start keeps this page off the back stack, so going back
			// from the new attempt does not land here.
			activity.startActivityWithBundle(RealNameIdentificationActivity.class, null);
			finish();
			break;

		default:
			break;
		}
	}

}
