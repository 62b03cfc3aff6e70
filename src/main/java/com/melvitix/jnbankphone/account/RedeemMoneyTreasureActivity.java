/*
 * Moves money out of a deposit sub-account. The form takes an amount (prefilled from the CurrBal
 * extra), a trade password from a secure keyboard field, and an SMS code. On submit the password
 * is checked first, then the entered amount is compared with CurrBal. An equal amount runs
 * redeemAll, a smaller one runs redeemPartial, and a larger one shows a dialog. Each redeem path
 * builds its request parameters and hands them to a callback through requestCsiiRandom. The
 * activity watches the text of all three fields, and isFormValid needs all three to be non-empty.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.inputview.SecurityEditText;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;
import com.melvitix.jnbankphone.core.http.SmsTokenRequester;
import com.melvitix.jnbankphone.core.view.ClearEditText;
import com.melvitix.jnbankphone.util.AppUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class RedeemMoneyTreasureActivity extends FromBaseFragmentActivity implements View.OnClickListener {
	/**
	 * Counts down 60 seconds in 1-second ticks on the send-code button and is cancelled in
	 * onDestroy.
	 */
	TextViewCountDownTimer countDownTimer;
	private ClearEditText verifyCodeEdit;
	private TextView sendCodeButton;
	SecurityEditText passwordEdit;
	private ClearEditText amountEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.redeem_money_treasure);
		setupHeader("优利存转出资金", false);
		findViewById(R.id.ll_submitBtn).setOnClickListener(this);
		initViews();
		refreshSession();
	}

	public void initViews() {
		amountEdit = (ClearEditText) findViewById(R.id.et_amount);
		// The launching intent must carry extras with CurrBal and AcctSeq. The raw CurrBal string
		// is shown formatted here and is sent as-is by redeemAll.
		amountEdit.setText(AppUtils.formatAmount(getIntent().getExtras().getString("CurrBal")));
		// Because the amount text can carry commas, every numeric use of it goes through
		// removeCommas first.
		AppUtils.addAmountTextWatcher(amountEdit);

		passwordEdit = (SecurityEditText) findViewById(R.id.et_transPassword);
		passwordEdit.initialize(AppUtils.createDigitAttrset(), new KeyboardShowListener(
				passwordEdit));
		verifyCodeEdit = (ClearEditText) findViewById(R.id.et_phoneVerifyCode);
		sendCodeButton = (TextView) findViewById(R.id.tv_sendSmsCode);
		sendCodeButton.setOnClickListener(this);

		countDownTimer = new TextViewCountDownTimer(
				60000L,
				1000L, sendCodeButton);

		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		submitButton.setOnClickListener(this);
		// The submit button starts out unclickable. isFormValid needs the code, password and
		// amount fields to be non-empty.
		submitButton.setClickable(false);

		verifyCodeEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);
		amountEdit.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_sendSmsCode:
			// Requests an SMS code with the "sms.FirstLogin.P" key and clears any code typed
			// earlier.
			SmsTokenRequester.getInstance().sendPhoneTokenSimple(activity,
					"sms.FirstLogin.P", countDownTimer);
			verifyCodeEdit.setText("");
			break;
		case R.id.ll_submitBtn:
			if (checkPassword()) {
				// Example with CurrBal "1000.00": input "1,000.00" becomes 1000.0 and is equal, so
				// everything is redeemed. Input "500" is smaller, so part is redeemed. Input
				// "1,200" is larger, so a dialog is shown. A value that does not parse throws
				// NumberFormatException.
				if (Double.parseDouble(AppUtils.removeCommas(amountEdit.getText().toString())) == Double.parseDouble(getIntent().getExtras().getString("CurrBal"))) {
					redeemAll();
				} else if (Double.parseDouble(AppUtils.removeCommas(amountEdit.getText().toString())) < Double.parseDouble(getIntent().getExtras().getString("CurrBal"))) {
					redeemPartial();
				} else if (Double.parseDouble(AppUtils.removeCommas(amountEdit.getText().toString())) > Double.parseDouble(getIntent().getExtras().getString("CurrBal"))) {
					DialogUtil.showIconDialog(activity, "提示", "您输入的转出金额不能大于子账户余额", new RedeemIdleCallback(this));
				}
			}
			break;
		}
	}

	/**
	 * Uses the verify() codes: -1 (empty) and -2 (wrong length) each show a dialog and return
	 * false. Any other value passes.
	 */
	private boolean checkPassword() {
		// 密码
		if (passwordEdit.verify() == -1) {
			DialogUtil.showIconDialog(activity, "提示", "交易密码不能为空！", new RedeemIdleCallbackTwo(this));
			return false;
		} else if (passwordEdit.verify() == -2) {
			DialogUtil.showIconDialog(activity, "提示", "交易密码长度不符！", new RedeemIdleCallbackThree(this));
			return false;
		}
		return true;
	}

	/**
	 * 全部转出
	 */
	public void redeemAll() {
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("AcctSeq", getIntent().getExtras().getString("AcctSeq"));
		params.put("Amount", getIntent().getExtras().getString("CurrBal"));
		// RansomFlag is "0" for a full redemption and "1" for a partial one (see redeemPartial).
		params.put("RansomFlag", "0");
		params.put("_pTokenName", verifyCodeEdit.getText().toString());
		// _tokenName takes responseText from the base class, and _pTokenName takes the typed SMS
		// code.
		params.put("_tokenName", responseText);

		// The parameters are not sent here. They are handed to the callback along with this
		// activity.
		SmsTokenRequester.getInstance().requestCsiiRandom(activity, new RedeemSmartDepositCallback(this, params));
	}

	/**
	 * 部分转出
	 */
	public void redeemPartial() {
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("AcctSeq", getIntent().getExtras().getString("AcctSeq"));
		// A partial redemption sends the typed amount with commas removed, not CurrBal.
		params.put("Amount", AppUtils.removeCommas(amountEdit.getText().toString()));
		params.put("RansomFlag", "1");
		params.put("_pTokenName", verifyCodeEdit.getText().toString());
		params.put("_tokenName", responseText);
		SmsTokenRequester.getInstance().requestCsiiRandom(activity, new RedeemSmartDepositCallbackTwo(this, params));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(countDownTimer!=null){
			// Cancels the timer so it stops updating the button after the screen is gone.
			countDownTimer.cancelAndReset();
		}
	}

	@Override
	public boolean isFormValid() {
		String phoneCode = verifyCodeEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		String amount = amountEdit.getText().toString();
		return !StringUtils.isEmpty(phoneCode) && !StringUtils.isEmpty(password) 
				&& !StringUtils.isEmpty(amount) ;
	}

}
