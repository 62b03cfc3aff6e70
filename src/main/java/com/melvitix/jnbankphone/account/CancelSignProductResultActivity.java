/*
 * Result page after a cancellation. Its only action sets the splash state to 2, opens the main
 * screen and closes this page.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.Constant;

/**
 * 撤销签约结果
 * 
 */
public class CancelSignProductResultActivity extends BaseFragmentActivity implements OnClickListener {
	private TextView tipText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cancel_sign_product_result);
		setupHeader("优利存解约", false);
		findViewById(R.id.ll_qryAccount).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_qryAccount:
			// This value is set before the main screen starts. The deposit success page uses 0
			// instead.
			Constant.splashState = 2;
			activity.startActivityWithBundle(MainActivity.class, null);
			// Finishing removes the result page from the back stack, so Back from the main screen
			// does not return here.
			finish();
			break;
		}
	}
}
