/*
 * Failure page after a deposit: it shows the reason passed as the FailReason extra. Retry opens a
 * new deposit screen, while the other button sets the splash state to 2 and opens the main screen;
 * both actions close this page.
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
 * 充值失败
 * 
 */
public class DepositFailedActivity extends BaseFragmentActivity implements
		OnClickListener {
	private TextView failReasonText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_failed);
		setupHeader("资金转入", false);
		failReasonText = (TextView) findViewById(R.id.tv_failReason);
		// A missing extra gives null, which TextView shows as empty text.
		String failReason = this.getIntent().getStringExtra("FailReason");
		failReasonText.setText(failReason);
		findViewById(R.id.ll_retry).setOnClickListener(this);
		findViewById(R.id.ll_qryAccount).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_retry:
			// The new deposit screen gets no extras, so it takes the first card from the card list
			// and its innerFlag.
			activity.startActivityWithBundle(DepositActivity.class, null);
			finish();
			break;
		case R.id.ll_qryAccount:
			Constant.splashState = 2;
			activity.startActivityWithBundle(MainActivity.class, null);
			finish();
			break;
		}
	}
}
