/*
 * Form that resets the user's mobile number. It takes the new number, an ID number, the trade
 * password and an SMS code. The send-code button requests a code for the typed new number and
 * clears the code field only when the request call returns true. Submit runs checkInput, which
 * checks phone, then ID, then password and stops at the first failure with a dialog. It then runs
 * submitChange, which shows the loading dialog and calls requestCsiiRandom with a callback holding
 * this activity. The submit button starts unclickable, and isFormValid needs all four fields to be
 * non-empty.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * 重置手机号
 * 
 */
public class ResetChangePhoneActivity extends FromBaseFragmentActivity implements OnClickListener {
	/**
	 * Trade-password field on the secure digit keyboard; emptiness and length are checked through
	 * verify().
	 */
	SecurityEditText tradePwdEdit;
	ClearEditText newPhoneEdit;
	ClearEditText identityNumEdit;
	ClearEditText verifyCodeEdit;
	private TextView sendCodeButton;
	/**
	 * 60-second countdown shown on sendCodeButton and cancelled in onDestroy.
	 */
	TextViewCountDownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_newphone);
		setupHeader("重置手机号", false);
		initViews();
		refreshSession();
	}

	private void initViews() {
		tradePwdEdit = (SecurityEditText) findViewById(R.id.et_resetphone_tradePwd);
		tradePwdEdit.initialize(AppUtils.createDigitAttrset(), new KeyboardShowListener(
				tradePwdEdit));
		newPhoneEdit = (ClearEditText) findViewById(R.id.et_reset_newphongnumber);
		identityNumEdit = (ClearEditText) findViewById(R.id.et_identifyNum);
		submitButton = (LinearLayout)findViewById(R.id.ll_submitBtn);
		sendCodeButton = (TextView) findViewById(R.id.reset_phonecodebn);
		verifyCodeEdit = (ClearEditText) findViewById(R.id.et_reset_loginpwdVerifyCode);
		// Created after sendCodeButton is assigned, since the timer drives that view.
		countDownTimer = new TextViewCountDownTimer(60000L,1000L, sendCodeButton);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Stays unclickable until all four fields are filled (see isFormValid).
		submitButton.setClickable(false);
		newPhoneEdit.addTextChangedListener(this);
		identityNumEdit.addTextChangedListener(this);
		tradePwdEdit.addTextChangedListener(this);
		verifyCodeEdit.addTextChangedListener(this);
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		if(countDownTimer!=null){
			// Stops the countdown so it no longer updates the button after destroy.
			countDownTimer.cancelAndReset();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_submitBtn:
			if (checkInput()) {
				submitChange();
			}
			break;
		
		case R.id.reset_phonecodebn:
			// The code goes to the number typed in the new-phone field, using the
			// "sms.UpdatePhone.U" key.
			boolean result = SmsTokenRequester.getInstance().sendCreatePublicToken(
					activity, "sms.UpdatePhone.U", newPhoneEdit.getText().toString(),countDownTimer);
			// The old code is cleared only when the send call returns true.
			if (result) {
				verifyCodeEdit.setText("");
			}
			break;
		default:
			break;
		}

	}
	@Override
	public boolean isFormValid() {
		String phone=newPhoneEdit.getText().toString();
		String identity=identityNumEdit.getText().toString();
		String tradePwd = tradePwdEdit.getText().toString();
		String authCode=verifyCodeEdit.getText().toString();
		// Emptiness only; format and length are not checked here.
		return !StringUtils.isEmpty(phone) 
				&& !StringUtils.isEmpty(identity) && !StringUtils.isEmpty(tradePwd)
				&& !StringUtils.isEmpty(authCode);		
	}
	/**
	 * 校验操作电话号码，身份证，交易密码
	 */
	private boolean checkInput() {
		// Checked in a fixed order: phone, then ID number, then trade password. The SMS code is
		// not checked here.
		String value = newPhoneEdit.getText().toString();
		if (StringUtils.isEmpty(value)) {
			DialogUtil.showIconDialog(activity, "提示", "请输入手机号码", new ResetChangePhoneIdleCallback(this));
			return false;
		}

		value = identityNumEdit.getText().toString();
		if (StringUtils.isEmpty(value)) {
			DialogUtil.showIconDialog(activity, "提示", "请输入身份证件号码", new ResetChangePhoneIdleCallbackTwo(this));
			return false;
		}

		// 交易密码
		if (tradePwdEdit.verify() == -1) {
			// verify() returns -1 when the field is empty and -2 on a length mismatch. It is
			// called a second time for the -2 case.
			DialogUtil.showIconDialog(activity, "提示", "请输入交易密码", new ResetChangePhoneIdleCallbackThree(this));
			return false;
		} else if (tradePwdEdit.verify() == -2) {
			DialogUtil.showIconDialog(activity, "提示", "交易密码长度不符!", new ResetChangePhoneCallback(this));
			return false;
		}

		return true;
	}

	/**
	 * 提交
	 */
	private void submitChange() {
		loadingDialog.show();
		// No parameters are built here. The callback gets this activity and works from there.
		SmsTokenRequester.getInstance().requestCsiiRandom(activity, new ResetChangePhonePasswordCallback(this));
	}


}
