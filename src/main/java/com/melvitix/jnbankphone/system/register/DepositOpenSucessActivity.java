/*
 * Success screen after opening an account, offering two paths. Submit asks the server to prepare a
 * transfer via PayTransferPre.do and hands the reply to DepositOpenSuccessCallback. The no-deposit
 * link sets Constant.splashState to 2, starts MainActivity and finishes this screen.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;
import android.view.View;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.Constant;

public class DepositOpenSucessActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otheropenregister_result);
		setupHeader("结果", false);

		findViewById(R.id.ll_submitBtn).setOnClickListener(this);
		findViewById(R.id.tv_noDeposit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ll_submitBtn:
			requestPayTransfer();
			break;
		case R.id.tv_noDeposit:
			Constant.splashState = 2;
			startActivityWithBundle(
					MainActivity.class, null);
			this.finish();
			break;
		default:
			break;
		}
	}

	public void requestPayTransfer() {
		// The loading dialog is shown here and is not hidden anywhere in this class.
		activity.loadingDialog.show();
		activity.sendSilentRequest("PayTransferPre.do", null, true,
				new DepositOpenSuccessCallback(this));

	}
}
