/*
 * Screen for changing the trade password, with three secure digit fields (old, new, confirm) and
 * an SMS code field. The activity is the text watcher for all four inputs, and isFormValid reports
 * whether each is non-blank. Tapping submit runs validateInput, which shows only the first failing
 * rule in a dialog. When every rule passes, submit shows the loading dialog and calls
 * requestCsiiRandom, whose reply goes to SetChangeTradePwdSubmitCallback. The code button asks
 * SmsTokenRequester for an SMS and drives the countdown on that button.
 */
package com.melvitix.jnbankphone.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

public class SetChangeTradePwdActivity extends FromBaseFragmentActivity implements View.OnClickListener {

	SecurityEditText oldPwdField;

	SecurityEditText newPwdField;

	SecurityEditText confirmPwdField;

	ClearEditText verifyCodeField;

	private TextView sendCodeButton;

	/**
	 * 倒计时计时器
	 */
	TextViewCountDownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.set_tradepwd);
		setupHeader("修改交易密码", false);
		initViews();
	}

	private void initViews() {
		oldPwdField = (SecurityEditText) findViewById(R.id.et_set_tradeoldpwd);
		// Each secure field is set up with AppUtils.createDigitAttrset and a KeyboardShowListener
		// bound to that same field.
		oldPwdField.initialize(AppUtils.createDigitAttrset(), new KeyboardShowListener(this.oldPwdField));

		newPwdField = (SecurityEditText) findViewById(R.id.et_set_tradenewpwd);
		newPwdField.initialize(AppUtils.createDigitAttrset(), new KeyboardShowListener(this.newPwdField));
		confirmPwdField = (SecurityEditText) findViewById(R.id.et_set_confirmtradenewpwd);
		confirmPwdField.initialize(AppUtils.createDigitAttrset(), new KeyboardShowListener(this.confirmPwdField));
		verifyCodeField = (ClearEditText) findViewById(R.id.et_set_tradeVerifyCode);
		sendCodeButton = (TextView) findViewById(R.id.set_tradeVerifyCode);
		sendCodeButton.setOnClickListener(this);
		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		submitButton.setClickable(false);
		submitButton.setOnClickListener(this);

		// All four inputs report text changes to this activity; isFormValid below is the check
		// that covers them.
		oldPwdField.addTextChangedListener(this);
		newPwdField.addTextChangedListener(this);
		confirmPwdField.addTextChangedListener(this);
		verifyCodeField.addTextChangedListener(this);
		// A total of 60 000 ms with 1 000 ms ticks gives sixty one-second updates shown on
		// sendCodeButton.
		countDownTimer = new TextViewCountDownTimer(60 * 1000, 1000, sendCodeButton);
		refreshSession();
	}

	public void submit() {
		this.loadingDialog.show();
		// The request is asynchronous; its reply is handled by SetChangeTradePwdSubmitCallback,
		// which receives this activity to read the fields.
		SmsTokenRequester.getInstance().requestCsiiRandom(this.activity,
				new SetChangeTradePwdSubmitCallback(this));
	}

	/**
	 * 修改交易密码初始化输入，判断上送数据
	 *
	 * @return true 通过 false 不通过
	 */
	private boolean validateInput() {
		// 原交易密码
		if (StringUtils.isBlank(this.oldPwdField.getText().toString())) {
			// Rules are checked top to bottom and only the first failure is reported; each dialog
			// gets its own callback class bound to this activity.
			DialogUtil.showIconDialog(activity, "提示", "请输入原交易密码",
					new SetChangeTradePwdPlaceholderCallback(this));
			return false;
		} else if (this.oldPwdField.verify() == -1) {
			DialogUtil.showIconDialog(activity, "提示", "请输入原交易密码",
					new SetChangeTradePwdIdleCallback(this));
			return false;
		} else if (this.newPwdField.verify() == -1) {
			// Per the dialog texts, verify returning -1 is paired with a missing entry and -2 with
			// the six-digit rule; the old password is checked for -1 only.
			DialogUtil.showIconDialog(activity, "提示", "请输入新的交易密码",
					new SetChangeTradePwdBlankCallback(this));
			return false;
		} else if (this.newPwdField.verify() == -2) {
			DialogUtil.showIconDialog(activity, "提示", "请输入六位数字交易密码!",
					new SetChangeTradePwdSilentCallback(this));
			return false;
		} else if (this.confirmPwdField.verify() == -1) {
			DialogUtil.showIconDialog(activity, "提示", "请输入新的确认交易密码",
					new SetChangeTradePwdNoOpCallback(this));
			return false;
		} else if (this.confirmPwdField.verify() == -2) {
			DialogUtil.showIconDialog(activity, "提示", "请输入六位数字交易密码!",
					new SetChangeTradePwdStubCallback(this));
			return false;
		} else if (!this.newPwdField.getText().toString()
				.equals(this.confirmPwdField.getText().toString())) {
			// Runs only after both new-password fields passed verify; it compares their getText
			// strings exactly.
			DialogUtil.showIconDialog(activity, "提示", "密码与确认密码不一致",
					new SetChangeTradePwdEmptyCallback(this));
			return false;
		} else if (StringUtils.isBlank(this.verifyCodeField.getText().toString())) {
			// Only blankness of the SMS code is checked here, so whitespace-only input such as two
			// spaces is rejected.
			DialogUtil.showIconDialog(activity, "提示", "请输入手机动态码",
					new SetChangeTradePwdDummyCallback(this));
			return false;
		}
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The secure fields are released through their own onDestroy after the base class tears
		// down.
		oldPwdField.onDestroy();
		newPwdField.onDestroy();
		confirmPwdField.onDestroy();
		// The null check covers the case where initViews never created the timer.
		if (this.countDownTimer != null) {
			this.countDownTimer.cancelAndReset();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_submitBtn: // 提交按钮
			if (validateInput()) {
				submit();
			}
			break;

		case R.id.set_tradeVerifyCode: // 获取验证码
			// Only when sendPhoneTokenSimple returns true is the previously typed code cleared;
			// the timer is handed over so the request can drive the button countdown.
			if (SmsTokenRequester
					.getInstance()
					.sendPhoneTokenSimple(this.activity, "sms.modtrspassword.msg", this.countDownTimer)) {
				// 清空用户输入验证码
				this.verifyCodeField.setText("");
			}
			break;
		}
	}

	@Override
	public boolean isFormValid() {
		// Returns false as soon as StringUtils.isBlank holds for any of the four inputs.
		String oldPwd = this.oldPwdField.getText().toString();
		String newPwd = this.newPwdField.getText().toString();
		String confirmPwd = this.confirmPwdField.getText().toString();
		String verifyCode = this.verifyCodeField.getText().toString();
		// StringUtils.isBlank treats null, empty and whitespace-only alike, so a field holding
		// three spaces makes the form invalid.
		if (StringUtils.isBlank(oldPwd) || StringUtils.isBlank(newPwd) || StringUtils.isBlank(confirmPwd)
				|| StringUtils.isBlank(verifyCode)) {
			return false;
		}
		return true;
	}

	private class ResetResultReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("reset_result")) {

			}
		}
	}
}
