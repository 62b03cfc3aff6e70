/*
 * Shows the withdrawal success page. It sends the member-account query, whose reply
 * BalanceQueryCallback writes into availableMoneyView. It then picks the success message from the
 * InnerFlag extra and shows the WithdrawMoney extra as a yuan amount. The account button sets
 * Constant.splashState to 2, opens MainActivity and finishes this page.
 */
package com.melvitix.jnbankphone.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.AppUtils;
import com.melvitix.jnbankphone.util.Constant;

/**
 * 资金提现结果页面
 */
public class WithdrowResultActivity extends BaseFragmentActivity implements View.OnClickListener {

	private TextView successHintView;//提现结果提示
	private TextView withdrawMoneyView;//提现金额
	/**
	 * Package-visible so that BalanceQueryCallback can write the balance into it.
	 */
	TextView availableMoneyView;//可提现余额

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdrow_result);
		setupHeader("提现",false);
		successHintView = (TextView)findViewById(R.id.tv_sucess_hint);
		withdrawMoneyView = (TextView)findViewById(R.id.tv_withdrawMoney);
		availableMoneyView = (TextView)findViewById(R.id.tv_avalebleMoney);
		// The views are bound before the query is sent, so the reply can reach availableMoneyView.
		queryMemberAccount();
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
		// InnerFlag "0" gets the plain success message, and "1" adds a note that crediting may be
		// delayed. Any other value keeps the layout's own text, though the amount is still shown.
		if("0".equals(extras.getString("InnerFlag"))){
		successHintView.setText("恭喜您,资金提现成功！");
		}else if("1".equals(extras.getString("InnerFlag"))){
				successHintView.setText("恭喜您,资金提现成功,入账有延迟,请注意银行卡账户余额变化!");
			}
		withdrawMoneyView.setText(AppUtils.formatAmountYuan(extras.getString("WithdrawMoney")));
		}
		findViewById(R.id.ll_qryAccount).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_qryAccount:
			Constant.splashState = 2;
			activity.openActivity(MainActivity.class, null);
			finish();
			break;
		default:
			break;
		}
	}

	private void queryMemberAccount(){
		activity.sendSilentRequest("MemberAccountPre.do", null,true, new BalanceQueryCallback(this));
	}
}
