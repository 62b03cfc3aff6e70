/*
 * Result screen after a card change. It shows the session account number and offers one button
 * that leads back to the main screen.
 */
package com.melvitix.jnbankphone.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.Constant;

/**
 * 变更绑定卡结果
 *
 */
public class ChangeCardResultActivity extends BaseFragmentActivity implements View.OnClickListener {

	private TextView accNoText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_card_result);
		setupHeader("变更绑定卡", false);
		
		accNoText = (TextView) findViewById(R.id.tv_accNo);
		accNoText.setText(activity.constant.getSession().getAccountNo());
		findViewById(R.id.ll_inHome).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_inHome: {
			// Sets splashState to 2 before starting MainActivity, then finishes this screen so it
			// does not stay on the back stack.
			Constant.splashState = 2;
			activity.startActivityWithBundle(MainActivity.class, null);
			finish();
		}
		default:
			break;
		}

	}

}
