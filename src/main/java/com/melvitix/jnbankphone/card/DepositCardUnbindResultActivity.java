/*
 * Result screen after unbinding a deposit card, with a single button that returns to the main
 * screen.
 */
package com.melvitix.jnbankphone.card;

import android.os.Bundle;
import android.view.View;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.Constant;

/**
 * 解绑充值卡结果
 *
 */
public class DepositCardUnbindResultActivity extends BaseFragmentActivity implements View.OnClickListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unbindcard_result);
		setupHeader("解绑充值卡", false);
		
		findViewById(R.id.ll_inHome).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_inHome: {
			// Sets splashState to 2, opens MainActivity with no bundle and finishes this screen.
			Constant.splashState = 2;
			startActivityWithBundle(MainActivity.class,null);
			finish();
		}
		default:
			break;
		}
	}
	
}
