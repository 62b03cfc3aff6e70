/*
 * Screen for redeeming fund shares with an SMS code and a transaction password. onCreate binds the
 * fields, sends FundRedeemPre.do for RedeemInfoCallback to handle, and refreshes the session. The
 * three edits register this activity as their text watcher, and isFormValid reports whether all
 * three are filled. On submit, validateInput checks the inputs; if they pass, submitRedeem
 * requests a random value through SmsTokenRequester and RedeemSubmitCallback handles the result.
 */
package com.melvitix.jnbankphone.product.fund;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.inputview.SecurityEditText;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.http.SmsTokenRequester;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;
import com.melvitix.jnbankphone.core.view.ClearEditText;
import com.melvitix.jnbankphone.util.AppUtils;
import org.apache.commons.lang3.StringUtils;

public class RedeemFundActivity extends FromBaseFragmentActivity implements View.OnClickListener{
	TextView fundCodeView;
	private TextView fundNameView;

	TextView availableView;
	private TextView sendSmsButton;
	ClearEditText redeemMoneyEdit;
	ClearEditText smsCodeEdit;
	SecurityEditText passwordEdit;
	TextViewCountDownTimer smsTimer;

	String totalVol;
	String fundCode;
	private String unusedText;
	String fundName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fund_redeem);
		super.onCreate(savedInstanceState);

		setupHeader("汇益宝赎回", false);
		initViews();
		loadPre();
		refreshSession();
	}

	private void initViews() {
		fundCodeView = (TextView) findViewById(R.id.tv_fundCode);
		fundNameView = (TextView) findViewById(R.id.tv_fundName);
		availableView = (TextView) findViewById(R.id.tv_availbleReedemMoney);
		sendSmsButton = (TextView) findViewById(R.id.tv_sendSmsCode);
		redeemMoneyEdit = (ClearEditText) findViewById(R.id.et_redeemMoney);
		smsCodeEdit = (ClearEditText) findViewById(R.id.et_phoneVerifyCode);
		passwordEdit = (SecurityEditText) findViewById(R.id.et_transPassword);
		// The password field is set up with a digit attribute set from AppUtils and a keyboard
		// listener bound to the field itself.
		passwordEdit.initialize(AppUtils.createDigitAttrset(), new BaseFragmentActivity.KeyboardShowListener(passwordEdit));
		AppUtils.addAmountTextWatcher(redeemMoneyEdit);

		sendSmsButton.setOnClickListener(this);

		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		submitButton.setOnClickListener(this);
		// Starts unclickable; isFormValid is the check for whether all three inputs are filled.
		submitButton.setClickable(false);

		redeemMoneyEdit.addTextChangedListener(this);
		smsCodeEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);

		// Counts down 60 seconds in one-second ticks on the send-SMS button; onDestroy cancels it.
		smsTimer = new TextViewCountDownTimer(60000L, 1000L, sendSmsButton);
	}

	private void loadPre() {
		activity.loadingDialog.show();
		// Same request and null params as FundTreasureActivity.redeem, but RedeemInfoCallback
		// handles the reply.
		activity.sendSilentRequest("FundRedeemPre.do", null, true, new RedeemInfoCallback(this));
	}

	private void submitRedeem() {
		loadingDialog.show();
		SmsTokenRequester.getInstance().requestCsiiRandom(activity, new RedeemSubmitCallback(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops the countdown from updating the button after the activity is destroyed.
		if (smsTimer != null) {
			smsTimer.cancelAndReset();
		}
	}

	/**
	 * Checks run in order and stop at the first failure, which shows a tip dialog: blank amount,
	 * empty SMS code, SMS code not exactly 6 characters, then a password verify result of -1.
	 * Example: code 12345 passes the empty check but fails the length check.
	 */
	private boolean validateInput() {
		if (StringUtils.isBlank(redeemMoneyEdit.getText().toString())) {
			DialogUtil.showIconDialog(activity, "提示", "请输入赎回份额", new RedeemNoOpCallbackA(this));
			return false;
		} else if ("".equals(smsCodeEdit.getText().toString())) {
			DialogUtil.showIconDialog(activity, "提示", activity.getResources().getString(R.string.sms_null_hint),
					new RedeemNoOpCallbackB(this));
			return false;
		} else if (smsCodeEdit.getText().toString().length() != 6) {
			DialogUtil.showIconDialog(activity, "提示", activity.getResources().getString(R.string.sms_length_hint),
					new RedeemNoOpCallbackC(this));
			return false;
		} else if (passwordEdit.verify() == -1) {
			DialogUtil
					.showIconDialog(activity, "提示", "请输入交易密码", new RedeemNoOpCallbackD(this));
			return false;
		}
		return true;
	}

	/**
	 * Checks only that the inputs are non-blank, so a five-digit SMS code still counts here;
	 * validateInput catches it on submit.
	 */
	@Override
	public boolean isFormValid() {
		String amountText = redeemMoneyEdit.getText().toString();
		String smsText = smsCodeEdit.getText().toString();
		String pwdText = passwordEdit.getText().toString();
		return !StringUtils.isBlank(amountText) && !StringUtils.isBlank(pwdText) && !StringUtils.isBlank(smsText);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sendSmsCode:
			// The SMS field is cleared only when sending returns true.
			if (SmsTokenRequester.getInstance().sendPhoneTokenSimple(activity, "sms.FirstLogin.P", smsTimer)) {
				smsCodeEdit.setText("");
			}
			break;
		case R.id.ll_submitBtn:
			if (validateInput()) {
				submitRedeem();
			}
			break;
		default:
			break;
		}
	}

}
