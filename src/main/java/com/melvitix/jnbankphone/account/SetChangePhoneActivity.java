/*
 * Verifies the phone owner with an SMS code and trade password before a phone-number change, and
 * listens for two local broadcasts. onCreate registers ResetResultReceiver for
 * "input_new_phonenumber" and "reset_result", then builds the views and the 60-second countdown on
 * the send-code button. onDestroy unregisters the receiver and cancels the timer, keeping
 * registration and removal paired. Submitting runs validateInputs, and on success submitChange
 * requests CsiiRandom.do with SetChangePhoneSubmitCallback. When "reset_result" arrives, the
 * receiver clears the "lock" preferences if their stored key matches the current token.
 */
package com.melvitix.jnbankphone.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.inputview.SecurityEditText;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;
import com.melvitix.jnbankphone.core.http.SmsTokenRequester;
import com.melvitix.jnbankphone.core.view.ClearEditText;
import com.melvitix.jnbankphone.util.AppUtils;
import org.apache.commons.lang3.StringUtils;

public class SetChangePhoneActivity extends FromBaseFragmentActivity
		implements View.OnClickListener {

	SecurityEditText tradePwdInput;
	ClearEditText codeInput;
	private ResetResultReceiver resultReceiver;
	private TextView sendCodeButton;
	TextViewCountDownTimer codeTimer;

	String phoneNumber = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_change_oldphone);
		setupHeader("修改手机号", false);
		resultReceiver = new ResetResultReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("input_new_phonenumber");
		filter.addAction("reset_result");
		// The three-argument registerReceiver with RECEIVER_NOT_EXPORTED exists only from API 33,
		// so older releases use the two-argument form. The flag keeps other apps from delivering
		// these actions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(resultReceiver, filter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(resultReceiver, filter);
		}
		initViews();
		// Created after initViews because sendCodeButton is assigned there; 60000 ms in 1000 ms
		// ticks gives 60 steps.
		codeTimer = new TextViewCountDownTimer(60000L, 1000L, sendCodeButton);
		refreshSession();
	}

	/*
	 * 初始化界面的控件
	 */
	private void initViews() {
		// 交易密码输入框
		tradePwdInput = (SecurityEditText) findViewById(R.id.et_tradepwd);
		tradePwdInput.initialize(AppUtils.createDigitAttrset(),
				new BaseFragmentActivity.KeyboardShowListener(tradePwdInput));
		codeInput = (ClearEditText) findViewById(R.id.et_oldphoneCode);
		sendCodeButton = (TextView) findViewById(R.id.phonecode);
		sendCodeButton.setOnClickListener(this);
		// 提交按钮
		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		submitButton.setOnClickListener(this);
		submitButton.setClickable(false);
		// 输入框输入文字的监听
		tradePwdInput.addTextChangedListener(this);
		codeInput.addTextChangedListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This call must mirror the registration in onCreate, since unregistering a receiver that
		// was never registered throws IllegalArgumentException.
		unregisterReceiver(resultReceiver);
		if (codeTimer != null) {
			codeTimer.cancelAndReset();
		}
	}

	/**
	 * 控件点击事件的监听
	 * 
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_submitBtn:
			if (validateInputs()) {
				submitChange();
			}
			break;
		case R.id.phonecode:
			// The session's phone number is recorded before the code request, which itself names
			// only the template and the timer.
			phoneNumber = constant.getSession().getMobilePhone();
			boolean flag = SmsTokenRequester.getInstance()
					.sendPhoneTokenSimple(activity, "sms.FirstLogin.P",
							codeTimer);
			if (flag) {
				codeInput.setText("");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 检查交易密码和验证码是否为空
	 */
	@Override
	public boolean isFormValid() {
		String tradePwd = tradePwdInput.getText().toString();
		String code = codeInput.getText().toString();
		return !StringUtils.isBlank(tradePwd) && !StringUtils.isBlank(code);
	}

	/**
	 * 检查验证码与交易密码输入框
	 */
	public boolean validateInputs() {
		// Checks the SMS code first and the trade password second, and the first failure shows a
		// confirm dialog and returns false. The code must be non-blank and exactly 6 characters
		// long. After that, verify() on the password is paired -1 with the empty prompt and -2
		// with the length prompt. Example: code "123456" with an empty password reaches the
		// password checks and shows the enter-password prompt.
		boolean result = false;
		if (StringUtils.isBlank(codeInput.getText().toString())) {
			DialogUtil.showConfirmDialog(activity, "提示", "请输入手机号码",
					new SetChangePhonePlaceholderCallback(this));
		} else if ("".equals(codeInput.getText().toString())) {
			DialogUtil.showConfirmDialog(activity, "提示",
					activity.getResources().getString(R.string.sms_null_hint),
					new SetChangePhoneIdleCallback(this));
		} else if (codeInput.getText().toString().length() != 6) {
			DialogUtil.showConfirmDialog(activity, "提示",
					activity.getResources()
							.getString(R.string.sms_length_hint),
					new SetChangePhoneBlankCallback(this));
		} else if (tradePwdInput.verify() == -1)
			DialogUtil.showConfirmDialog(activity, "提示", "请输入交易密码",
					new SetChangePhoneSilentCallback(this));

		else if (tradePwdInput.verify() == -2)
			DialogUtil.showConfirmDialog(activity, "提示", "交易密码长度不符!",
					new SetChangePhoneNoOpCallback(this));
		else {
			result = true;
		}
		return result;
	}

	/**
	 * 提交数据
	 */
	public void submitChange() {
		loadingDialog.show();
		// No parameters are sent; the callback receives this activity and handles the reply.
		sendSilentRequest("CsiiRandom.do", null, true,
				new SetChangePhoneSubmitCallback(this));

	}

	/**
	 * 收到重置结果广播时清除保存的锁定信息
	 */
	private class ResetResultReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if (action.equals("input_new_phonenumber")) {

			}

			// Only a matching lock_key is cleared. A missing key (null) or one that differs from
			// constant.getToken() leaves the file alone. clear() removes every entry in the "lock"
			// file, and commit() writes it synchronously on the calling thread.
			if (action.equals("reset_result")) {
				SharedPreferences mySharedPreferences = getSharedPreferences(
						"lock", Activity.MODE_PRIVATE);
				String lockKey = mySharedPreferences.getString("lock_key", null);
				String localKey = constant.getToken();
				if (lockKey != null && lockKey.equals(localKey)) {
					SharedPreferences.Editor editor = mySharedPreferences
							.edit();
					editor.clear();
					editor.commit();
				}

			}
		}
	}
}
