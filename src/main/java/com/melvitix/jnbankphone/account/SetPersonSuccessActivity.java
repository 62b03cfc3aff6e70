/*
 * Confirmation screen shown after personal information is saved; tapping set_person_backBtn simply
 * closes it.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

public class SetPersonSuccessActivity extends BaseFragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.set_person_resultsuccess);

		this.setupHeader("个人信息", false);

		this.findViewById(R.id.set_person_backBtn).setOnClickListener(this);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_person_backBtn:
			// No new activity is started; finish returns to whatever screen lies below in the back
			// stack.
			finish();
			break;
		}
	}
}
