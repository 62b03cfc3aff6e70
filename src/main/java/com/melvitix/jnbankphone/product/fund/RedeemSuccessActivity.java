/*
 * Screen shown after a redemption: it shows the fund name and the redeemed share amount taken from
 * the ReedemMoney extra. Querying the account sets Constant.splashState to 0, opens MainActivity
 * and finishes this screen. Withdrawing sends WithdrawPre.do, which RedeemQueryCallback handles.
 */
package com.melvitix.jnbankphone.product.fund;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.Constant;

public class RedeemSuccessActivity extends BaseFragmentActivity implements View.OnClickListener{

	private LinearLayout queryAccountLayout;
	private TextView fundNameView;
	private TextView redeemMoneyView;
	private TextView withdrawView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fund_redeem_success);
		super.onCreate(savedInstanceState);

		setupHeader("赎回", false);
		initViews();
	}
	
	private void initViews(){
		fundNameView = (TextView)findViewById(R.id.tv_fundName);
		redeemMoneyView = (TextView)findViewById(R.id.tv_reedemMoney);
		queryAccountLayout = (LinearLayout)findViewById(R.id.ll_qryAccount);
		withdrawView = (TextView)findViewById(R.id.tv_nowWithdraw);
		
		queryAccountLayout.setOnClickListener(this);
		withdrawView.setOnClickListener(this);
		
		Bundle data = getIntent().getExtras();
		// Without extras both labels keep their layout text; with extras but no ReedemMoney, the
		// amount reads null followed by 份.
		if (data != null) {
			fundNameView.setText("汇益宝");
			redeemMoneyView.setText(data.getString("ReedemMoney") + "份");
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ll_qryAccount:
			Constant.splashState = 0;
			startActivityWithBundle(MainActivity.class, null);
			// Finishing removes this screen, so going back from MainActivity does not return here.
			finish();
			break;
		case R.id.tv_nowWithdraw:
			requestWithdraw();
			break;
		}
	}
	
	public void requestWithdraw(){
		activity.loadingDialog.show();
		activity.sendSilentRequest("WithdrawPre.do", null, true, new RedeemQueryCallback(this));
	}
}
