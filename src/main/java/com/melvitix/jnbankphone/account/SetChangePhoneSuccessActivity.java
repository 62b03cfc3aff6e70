/*
 * Shows the phone-change success screen, whose single back button returns to the main screen. A
 * click sets the shared Constant.splashState to 3 and then starts MainActivity with a null bundle.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.Constant;

public class SetChangePhoneSuccessActivity extends BaseFragmentActivity
		implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_changephoneresult_success);
		setupHeader("修改手机号", false);
		this.findViewById(R.id.ll__reset_loginpwd_backBtn)
				.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button's id is acted on; any other id does nothing.
		switch (v.getId()) {
		case R.id.ll__reset_loginpwd_backBtn:
			Constant.splashState = 3;
			startActivityWithBundle(MainActivity.class, null);
			break;
		default:
			break;
		}
	}

}
