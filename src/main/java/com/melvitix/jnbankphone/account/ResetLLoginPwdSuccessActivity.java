/*
 * Success page after a login-password reset, with two exits. ll_qury opens LoginActivity.
 * ll_getMoney sets Constant.splashState to 0 and opens MainActivity. Both finish this page.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.system.login.LoginActivity;
import com.melvitix.jnbankphone.util.Constant;

/**
 * 结果页面
 * 
 */
public class ResetLLoginPwdSuccessActivity extends BaseFragmentActivity implements OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_loginpwd_sucess);
		setupHeader("忘记密码",  false);
		findViewById(R.id.ll_qury).setOnClickListener(this);
		findViewById(R.id.ll_getMoney).setOnClickListener(this);
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_qury:
			
			// This path leaves Constant.splashState unchanged.
			startActivityWithBundle(LoginActivity.class, null);
			finish();
			break;
		case R.id.ll_getMoney:
			// 0 is set before MainActivity starts. The other result pages use 2 or 3.
			Constant.splashState=0;
			startActivityWithBundle(MainActivity.class, null);		
			finish();
			break;
		}

	}
}
