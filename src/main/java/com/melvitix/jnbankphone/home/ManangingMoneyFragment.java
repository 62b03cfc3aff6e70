/*
 * Shows the smart notice deposit screen. onCreateView inflates mananging_money and broadcasts a
 * Refresh Title of 存款, which MainActivity's receiver shows in the header. It then wires the
 * sign-product row and starts the rate query, which posts the product code to
 * QuerySmartDepositInfo.do and hands the reply to ManagingMoneyRateCallback. Tapping the sign row
 * routes by login state, activation flag and signedStatus.
 */
package com.melvitix.jnbankphone.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.account.MoneyTreasureActivity;
import com.melvitix.jnbankphone.core.base.BaseFragment;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.product.SignProductActivity;
import com.melvitix.jnbankphone.system.login.LoginActivity;
import com.melvitix.jnbankphone.util.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 智能通知存款界面
 * 
 */
public class ManangingMoneyFragment extends BaseFragment implements
		View.OnClickListener {

	private View rootView;
	private ImageView payButton,
	unusedImage;
	/**
	 * Package-visible, like signedStatus; signedStatus is not assigned anywhere in this class, and
	 * onClick treats only "Y" as already signed.
	 */
	TextView moneyRateText, rate2Text,signProductText;
	private TextView unusedText;
	String signedStatus;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.mananging_money, null);
		Intent intent = new Intent("Refresh Title");
		intent.putExtra("Title", "存款");
		activity.sendBroadcast(intent);
		payButton = (ImageView) rootView.findViewById(R.id.iv_pay);
		payButton.setOnClickListener(this);
		moneyRateText = (TextView) rootView.findViewById(R.id.tv_money_rate);
		rate2Text = (TextView) rootView.findViewById(R.id.tv_Rate2);
		rootView.findViewById(R.id.ll_signProduct).setOnClickListener(this);
		signProductText = (TextView) rootView.findViewById(R.id.tv_signProductText);

		querySmartDepositInfo();

		return rootView;
	}
	
	/**
	 * 智能通知存款利率查询
	 */
	public void querySmartDepositInfo() {
		// The dialog is shown before the request, which carries the single ProductCode parameter,
		// the true flag and ManagingMoneyRateCallback.
		activity.loadingDialog.show();
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("ProductCode",
				"JNIntelligentDeposit");
		activity.sendSilentRequest("QuerySmartDepositInfo.do",
				paramMap, true, new ManagingMoneyRateCallback(this));
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_signProduct:
			Bundle extras = null;
			// Logged in and activated ("Y"): signed users go to MoneyTreasureActivity, others to
			// SignProductActivity. Logged in but not activated gets an alert. Logged out opens
			// LoginActivity with ManagingMoneyDialogCallback. extras is null on every path.
			if (activity.constant.isBusy()) {
				if ("Y".equals(Constant.activatedFlag)) {
					if("Y".equals(signedStatus)){
						//跳转到货币宝已购商品页面
						activity.startActivityWithBundle(MoneyTreasureActivity.class, extras);
					}else {
						//跳转到货币宝选择界面
						activity.startActivityWithBundle(SignProductActivity.class, extras);
					}
				} else {
					DialogUtil.showAlert(activity, "您的电子账户没有激活，请激活后再来签约。");
				}
			} else {
				activity.startActivityForResultWithCallback(LoginActivity.class,
						extras, new ManagingMoneyDialogCallback(this));
			}
			break;
		}
	}
}
