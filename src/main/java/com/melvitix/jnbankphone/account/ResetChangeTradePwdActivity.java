/*
 * Form for resetting the trade password using an ID number and an SMS code. The send-code button
 * saves the current session token into token, then requests an SMS code and clears the code field
 * if the call returns true. Submit checks that the ID and the code are non-empty, then shows the
 * loading dialog and calls requestCsiiRandom with a callback holding this activity. refreshSession
 * runs at the end of initViews.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;
import com.melvitix.jnbankphone.core.http.SmsTokenRequester;
import com.melvitix.jnbankphone.core.view.ClearEditText;

import org.apache.commons.lang3.StringUtils;

/**
 * 修改交易密码
 * 
 */
public class ResetChangeTradePwdActivity extends FromBaseFragmentActivity implements
		OnClickListener {
	ClearEditText identityEdit;
	ClearEditText codeEdit;
	TextViewCountDownTimer countDownTimer;
	private TextView sendCodeButton;
	/**
	 * Session token saved each time a code is requested; it starts as "".
	 */
	private String token = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_tradepwd);
		setupHeader("重置交易密码", false);
		initViews();
	}

	public void initViews() {
		identityEdit = (ClearEditText) findViewById(R.id.et_reset_tradepwd_identify);
		codeEdit = (ClearEditText) findViewById(R.id.et_reset_tradepwdCode);
		sendCodeButton = (TextView) findViewById(R.id.reset_tradepwd_code);
		sendCodeButton.setOnClickListener(this);
		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		submitButton.setOnClickListener(this);
		// Unclickable until both fields are non-empty (see isFormValid).
		submitButton.setClickable(false);
		identityEdit.addTextChangedListener(this);
		codeEdit.addTextChangedListener(this);
		// 60-second countdown with 1-second ticks on the send-code button.
		countDownTimer = new TextViewCountDownTimer(60000L, 1000L, sendCodeButton);
		refreshSession();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_submitBtn:
			if (checkInput()) {	
				submit();

			}
			break;
		case R.id.reset_tradepwd_code:
			// Read before the code is sent, so it holds the session token current at send time.
			token = activity.constant.getSession().getSessionToken();

			// Uses the same "sms.FirstLogin.P" key as the redeem screen. The code field is cleared
			// only when this returns true.
			boolean result = SmsTokenRequester.getInstance().sendPhoneTokenSimple(
					activity, "sms.FirstLogin.P", countDownTimer);
			if (result) {
				codeEdit.setText("");
			}
			break;
		default:
			break;
		}

	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		if(countDownTimer!=null){
			// Cancels the countdown so it does not outlive the screen.
			countDownTimer.cancelAndReset();
		}
	}
	public void submit() {
		loadingDialog.show();
		SmsTokenRequester.getInstance().requestCsiiRandom(activity,
				new ResetChangeTradePwdConfirmCallback(this));
	}

	/**
	 * ID is checked first, then the code, and only for emptiness. The first failure shows a dialog
	 * and returns false.
	 */
	private boolean checkInput() {
		String value = identityEdit.getText().toString();
		if (StringUtils.isEmpty(value)) {
			DialogUtil.showIconDialog(activity, "提示", "请输入身份证件号码",
					new ResetChangeTradePwdIdleCallback(this));
			return false;
		}

		value = codeEdit.getText().toString();
		if (StringUtils.isEmpty(value)) {
			DialogUtil.showIconDialog(activity, "提示", "请输入短信验证码",
					new ResetChangeTradePwdStubCallback(this));
			return false;
		}
		return true;
	}

	@Override
	public boolean isFormValid() {
		String identity=identityEdit.getText().toString();
		String code=codeEdit.getText().toString();
		// Both the ID number and the SMS code must be non-empty.
		return !StringUtils.isEmpty(identity) 
				&& !StringUtils.isEmpty(code);		
	}
}
