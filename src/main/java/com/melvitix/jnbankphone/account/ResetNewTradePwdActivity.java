/*
 * Lets the user enter and confirm a new trade password on digit keyboards, checks the pair and
 * starts the reset submission. onCreate builds the views and then refreshes the session. A submit
 * click runs validateInputs, and only on success does submitReset show the loading dialog and
 * request a random value with ResetNewTradePwdSubmitCallback. onDestroy releases both secure
 * inputs after the base teardown.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.melvitix.inputview.SecurityEditText;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.http.SmsTokenRequester;
import com.melvitix.jnbankphone.util.AppUtils;
import org.apache.commons.lang3.StringUtils;

public class ResetNewTradePwdActivity extends FromBaseFragmentActivity implements
		View.OnClickListener {
	SecurityEditText newTradePwdInput;
	SecurityEditText confirmTradePwdInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_tradenewpassword);
		setupHeader("重置交易密码", false);
		initViews();
		refreshSession();
	}

	/*
	 * 初始化界面的控件
	 */
	private void initViews() {
		// 新交易密码
		newTradePwdInput = (SecurityEditText) findViewById(R.id.et_newtradepwd);
		// Digit attribute sets are used here, unlike the PIN sets on the login-password screens.
		newTradePwdInput.initialize(AppUtils.createDigitAttrset(),
				new BaseFragmentActivity.KeyboardShowListener(newTradePwdInput));
		// 新交易密码确认框
		confirmTradePwdInput = (SecurityEditText) findViewById(R.id.et_confirmnewtradepwd);
		confirmTradePwdInput.initialize(AppUtils.createDigitAttrset(),
				new BaseFragmentActivity.KeyboardShowListener(confirmTradePwdInput));
		// 提交按钮
		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		submitButton.setClickable(false);
		submitButton.setOnClickListener(this);
		// 输入框输入文字的监听
		newTradePwdInput.addTextChangedListener(this);
		confirmTradePwdInput.addTextChangedListener(this);

	}

	/*
	 * 控件点击事件的监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_submitBtn:
			if (validateInputs()) {
				submitReset();
			}
			break;
		default:
			break;
		}
	}

	/*
	 * 检查新交易密码和确认密码是否为空
	 */
	@Override
	public boolean isFormValid() {
		String password = newTradePwdInput.getText().toString();
		String newwpwd = confirmTradePwdInput.getText().toString();
		// Both fields must be non-blank, and a whitespace-only entry counts as blank.
		return !StringUtils.isBlank(password) && !StringUtils.isBlank(newwpwd);
	}

	/*
	 * 提交数据
	 */
	public void submitReset() {
		loadingDialog.show();
		SmsTokenRequester.getInstance().requestCsiiRandom(activity,
				new ResetNewTradePwdSubmitCallback(this));

	}

	/*
	 * 销毁时释放密码输入框
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each SecurityEditText gets its own onDestroy call, so both secure inputs are released.
		newTradePwdInput.onDestroy();
		confirmTradePwdInput.onDestroy();
	}

	/*
	 * 检查新密码与确认密码输入框
	 */
	// 新密码
	private boolean validateInputs() {
		// Checks run in order and the first failure wins: the new password's verify() result, then
		// the confirmation's, then an exact string match between the two. A result of -1 is paired
		// with the empty prompt and -2 with the six-digit prompt, and each failure shows a confirm
		// dialog and leaves result false. Example: new "123456" and confirm "123457" pass every
		// verify step but differ, so the mismatch dialog appears.
		boolean result = false;
		if (newTradePwdInput.verify() == -1)

			DialogUtil.showConfirmDialog(activity, "提示", "请输入新的交易密码",
					new ResetNewTradePwdPlaceholderCallback(this));

		else if (newTradePwdInput.verify() == -2)
			DialogUtil.showConfirmDialog(activity, "提示", "请输入六位数字交易密码!",
					new ResetNewTradePwdIdleCallback(this));
		// 新密码确认
		else if (confirmTradePwdInput.verify() == -1)
			DialogUtil.showConfirmDialog(activity, "提示", "请输入新的确认交易密码",
					new ResetNewTradePwdBlankCallback(this));
		else if (confirmTradePwdInput.verify() == -2)
			DialogUtil.showConfirmDialog(activity, "提示", "请输入六位数字交易密码!",
					new ResetNewTradePwdSilentCallback(this));
		else if (!newTradePwdInput.getText().toString()
				.equals(confirmTradePwdInput.getText().toString())) {
			DialogUtil.showConfirmDialog(activity, "提示", "交易密码与确认密码不一致",
					new ResetNewTradePwdNoOpCallback(this));
		} else {
			result = true;
		}
		return result;
	}

}
