/*
 * Shows the login-password-changed screen with one button that returns to the main screen.
 * Clicking it sets the shared Constant.splashState to 3 and then starts MainActivity with no
 * bundle.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.Constant;

public class SetChangeLoginPwdSuccessActivity extends BaseFragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_loginpwd_sucess);
		setupHeader("修改登录密码", false);
		this.findViewById(R.id.ll_qury).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// The switch acts only on ll_qury, the one view given this listener; any other id does
		// nothing.
		switch (v.getId()) {
		case R.id.ll_qury:
			Constant.splashState = 3;
			startActivityWithBundle(MainActivity.class, null);
			break;
		default:
			break;
		}
	}

}
