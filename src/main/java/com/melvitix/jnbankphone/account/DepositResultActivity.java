/*
 * Success page after a deposit: it shows the deposited amount from the DepositMoney extra,
 * formatted as yuan. It sends a silent MemberAccountPre.do request whose callback gets this
 * activity for the balance view. Its button sets the splash state to 0, opens the main screen and
 * finishes.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.AppUtils;
import com.melvitix.jnbankphone.util.Constant;

/**
 * 充值成功
 * 
 */
public class DepositResultActivity extends BaseFragmentActivity implements
		OnClickListener {
	private TextView depositMoneyText;
	TextView avalebleMoneyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_result);
		setupHeader("充值", false);
		depositMoneyText = (TextView) findViewById(R.id.tv_depositMoney);
		avalebleMoneyText = (TextView) findViewById(R.id.tv_avalebleMoney);

		// 查询可用余额
		queryAccount();

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// The amount is shown only when extras exist. Otherwise the layout's default text
			// stays.
			depositMoneyText.setText(AppUtils.formatAmountYuan(bundle
					.getString("DepositMoney")));
		}
		findViewById(R.id.ll_qryAccount).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_qryAccount:
			// Uses 0, while the failure and cancellation pages use 2 before opening the same main
			// screen.
			Constant.splashState = 0;
			activity.startActivityWithBundle(MainActivity.class, null);
			finish();
			break;
		}
	}

	private void queryAccount() {
		activity.sendSilentRequest("MemberAccountPre.do", null, true, new DepositResultBalanceCallback(
				DepositResultActivity.this));
	}
}
