/*
 * First step of resetting a forgotten login password: a phone number and a 6-digit SMS code. The
 * send-code button requests a code for the typed number and locks the phone field when the call
 * returns true. Submit runs checkInput, which needs a phone number and a code of exactly 6
 * characters. submitPhone then posts MobilePhone, _tokenName and _pTokenName to
 * UserPhoneValidate.do with a ResetLoginPwdCallback.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;
import com.melvitix.jnbankphone.core.http.SmsTokenRequester;
import com.melvitix.jnbankphone.core.view.ClearEditText;

import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ResetLoginPwdActivity extends FromBaseFragmentActivity implements OnClickListener {
	EditText phoneEdit;
	ClearEditText codeEdit;
	private TextView sendCodeButton;
	TextViewCountDownTimer countDownTimer;
	private String token = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_loginpwd);
		setupHeader("忘记密码", false);
		initViews();
		// Created after initViews, because sendCodeButton is assigned there.
		countDownTimer = new TextViewCountDownTimer(60000L,
				1000L, sendCodeButton);
		refreshSession();
	}

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.et_reset_phone);
		sendCodeButton = (TextView) findViewById(R.id.reset_phonecodebn);
		codeEdit = (ClearEditText) findViewById(R.id.et_reset_loginpwdVerifyCode);
		sendCodeButton.setOnClickListener(this);
		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		submitButton.setOnClickListener(this);
		submitButton.setClickable(false);
		phoneEdit.addTextChangedListener(this);
		codeEdit.addTextChangedListener(this);
	}

	/**
	 * 校验手机号
	 */
	private boolean checkInput() {
		// Checks run in order (phone empty, code empty, code length); the first failure shows a
		// dialog and returns false.
		if (StringUtils.isEmpty(phoneEdit.getText().toString())) {
			DialogUtil.showIconDialog(activity, "提示", "请输入手机号码",
					new ResetLoginPwdIdleCallback(this));
			return false;
		}

		String value = codeEdit.getText().toString();
		if ("".equals(value)) {
			DialogUtil.showIconDialog(activity, "提示", activity.getResources()
					.getString(R.string.sms_null_hint), new ResetLoginPwdStubCallback(
					this));
			return false;
		}

		// Exactly 6 characters are needed. For example, "12345" fails here and "123456" passes.
		if (value.length() != 6) {
			DialogUtil.showIconDialog(activity, "提示", activity.getResources()
					.getString(R.string.sms_length_hint), new ResetLoginPwdNoopCallback(
					this));
			return false;
		}
		return true;
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		if(countDownTimer!=null){
			countDownTimer.cancelAndReset();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_submitBtn:
			if (checkInput()) {
				submitPhone();
			}
			break;
		case R.id.reset_phonecodebn:
			String phone = phoneEdit.getText().toString();

			// The fail callback gets this activity. The if controls only the setEnabled line
			// below.
			if (SmsTokenRequester.getInstance().sendPhoneTokenNj(activity, phone, "sms.FirstLogin.P",
					countDownTimer,new ResetLoginPwdFailCallback(this)))

			// Locks the phone field so the number submitted is the one the code went to. It is
			// locked only when the number passed the send checks.
			phoneEdit.setEnabled(false);
			// This is outside the if, so the code field is cleared on every click whether or not
			// the send succeeded.
			codeEdit.setText("");
			break;
		}
	}
	@Override
	public boolean isFormValid() {
		String phone=phoneEdit.getText().toString();
		String code=codeEdit.getText().toString();
		// Emptiness only; the 6-character rule is enforced in checkInput.
		return !StringUtils.isEmpty(phone) 
				&& !StringUtils.isEmpty(code);		
	}

	private void submitPhone() {
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("MobilePhone", phoneEdit.getText().toString());
		// As on the redeem screen, _tokenName takes responseText from the base class and
		// _pTokenName takes the SMS code.
		params.put("_tokenName", responseText);
		params.put("_pTokenName", codeEdit.getText().toString());
		sendSilentRequest("UserPhoneValidate.do", params, true,
				new ResetLoginPwdCallback(this));
	}

}
