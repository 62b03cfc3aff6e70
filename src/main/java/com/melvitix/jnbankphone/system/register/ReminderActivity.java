/*
 * Shows an important-notice screen. Its single button passes the incoming extras unchanged to
 * TransPwdSettingActivity and then finishes, so going back does not return to this notice.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;
import android.view.View;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

public class ReminderActivity extends BaseFragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.reminder_show);
		setupHeader("重要提示", false);
		findViewById(R.id.ll_inHome).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ll_inHome:
			startActivityWithBundle(TransPwdSettingActivity.class, getIntent().getExtras());
			finish();
			break;
		}
	}
}
