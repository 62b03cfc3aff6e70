/*
 * Shows the withdrawal failure page. The FailReason extra is written into the reason view, and the
 * two buttons either reopen WithdrowActivity or go to MainActivity, finishing this page in both
 * cases.
 */
package com.melvitix.jnbankphone.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;

/**
 * 提现失败结果页面
 */
public class WithdrowFailedActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView failReasonView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdrow_failed);
		setupHeader("提现",false);
		failReasonView = (TextView)findViewById(R.id.tv_failReason);
		// A missing extra gives null, and setText(null) leaves the view empty.
		String failReason = getIntent().getStringExtra("FailReason");
		failReasonView.setText(failReason);
		findViewById(R.id.ll_retry).setOnClickListener(this);
		findViewById(R.id.ll_qryAccount).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_retry:
			activity.openActivity(WithdrowActivity.class, null);
			finish();
			break;
		case R.id.ll_qryAccount:
			activity.openActivity(MainActivity.class, null);
			finish();
			break;
		default:
			break;
		}
	}
	
}
