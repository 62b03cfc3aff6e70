/*
 * Activation result screen whose single home button sends PayTransferPre.do, with
 * CardCheckCallback handling the reply; the button does not navigate by itself.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;
import android.view.View;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

public class DepositResultActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otherregister_result);
		setupHeader("激活结果", false);

		findViewById(R.id.ll_inHome).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_inHome:
			requestPayTransfer();
			break;

		default:
			break;
		}
	}

	public void requestPayTransfer() {
		activity.loadingDialog.show();
		// This sends the same null-map request as the open-success screen, but a different
		// callback handles the reply.
		activity.sendSilentRequest("PayTransferPre.do", null, true,
				new CardCheckCallback(this));

	}
}
