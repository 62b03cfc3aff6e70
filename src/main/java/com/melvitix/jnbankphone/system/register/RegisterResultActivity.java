/*
 * Shows the result of binding a card: the account number from the "AccNo" extra, spaced by
 * AppUtils.formatWithSpaces, and a button back home. The home button sets Constant.splashState to
 * 2, starts MainActivity and finishes this screen so it leaves the back stack.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.AppUtils;
import com.melvitix.jnbankphone.util.Constant;

/**
 * 登陆之绑卡结果界面
 * 
 */
public class RegisterResultActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private TextView successText;
	private TextView openBankText;
	private TextView accNoText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.register_result);
		setupHeader("绑卡结果", false);

		// 获取页面Label控件
		accNoText = (TextView) findViewById(R.id.tv_accNo);
		openBankText = (TextView) findViewById(R.id.tv_openBank);
		successText = (TextView) findViewById(R.id.tv_success);

		// 获取上一页面传递数据
		Bundle bundle = getIntent().getExtras();
		// Without extras the account number keeps whatever the layout shows.
		if (bundle != null) {
			accNoText.setText(AppUtils.formatWithSpaces(bundle
					.getString("AccNo")));
		}
		findViewById(R.id.ll_inHome).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_inHome:
			Constant.splashState = 2;
			startActivityWithBundle(MainActivity.class, null);
			finish();
			break;
		default:
			break;
		}
	}
}
