/*
 * Shows the purchase result from the launching extras, and adds a reward dialog when littery3Flag
 * is "Y". Clicks route back to MainActivity after setting Constant.splashState.
 */
package com.melvitix.jnbankphone.product.fund;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.Constant;

/**
 * 基金购买成功
 */
public class BuyFundSuccess extends BaseFragmentActivity implements View.OnClickListener{

	/** 基金名称 */
	private TextView fundNameView;

	/** 购买金额 */
	private TextView buyMoneyView;

	private Dialog dialog;
	private LinearLayout okLayout; 
	private TextView messageView;
	private LinearLayout noLayout;
	
	private String yieldText,fundCodeText;
	private LinearLayout qryAccountLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fund_buy_success);
		super.onCreate(savedInstanceState);
		
		fundNameView = (TextView) findViewById(R.id.tv_fundName);
		buyMoneyView = (TextView) findViewById(R.id.tv_buyMoney);
		setupHeader("产品购买", false);

		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			// The dialog appears only for exactly "Y". A missing or different value skips it.
			if ("Y".equals(bundle.getString("littery3Flag")) && 
					bundle.getString("littery3Flag") != null) {
				showRedPacketDialog();
			}
			// If the buyMoney extra is missing, string concatenation shows "null元".
			buyMoneyView.setText(bundle.getString("buyMoney")+"元");
			fundNameView.setText("江南盈");
		}
		qryAccountLayout = (LinearLayout) findViewById(R.id.ll_qryAccount);
		qryAccountLayout.setOnClickListener(this);
	}
	
	/** 红包提示dialog */
    private void showRedPacketDialog() {  
        // dialog is assigned only here, so the btn_ok and btn_no cases in onClick can only follow
        // this dialog being shown.
        dialog = new Dialog(activity, R.style.dialog);  
        dialog.setContentView(R.layout.hint_dialog); 
        okLayout = (LinearLayout) dialog.findViewById(R.id.btn_ok);
        messageView = (TextView) dialog.findViewById(R.id.tv_message);
        messageView.setText("恭喜您获得30元”购买有礼“大红包，红包将在活动结束后X个工作日内以话费方式充值至您注册手机号。");
        okLayout.setOnClickListener(this);//默认确定事件listener
        noLayout = (LinearLayout) dialog.findViewById(R.id.btn_no);
        noLayout.setOnClickListener(this);  
        dialog.show();  
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btn_ok:
			dialog.dismiss();
			break;
		// Declining sets splashState to 1 and opens MainActivity without finishing this screen.
		// The account query below uses 2 and finishes it.
		case R.id.btn_no:
			dialog.dismiss();
			Constant.splashState = 1;
			activity.startActivityWithBundle(MainActivity.class, null);
			break;
		case R.id.ll_qryAccount:
			Constant.splashState = 2;
			startActivityWithBundle(MainActivity.class, null);
			this.finish();
			break;
		}
		
	}

}
