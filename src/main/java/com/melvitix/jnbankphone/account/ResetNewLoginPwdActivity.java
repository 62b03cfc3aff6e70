/*
 * Collects a new login password and its confirmation, then starts the reset submission. onCreate
 * loads the layout and calls initViews, which binds two secure inputs with PIN keyboards, wires
 * the submit button and registers this activity as their text listener. A click on submit runs
 * validateInputs. Only when that passes does submitReset show the loading dialog and hand
 * ResetLoginPwdSubmitCallback to a random-value request, and the callback takes it from there.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.inputview.SecurityEditText;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.http.SmsTokenRequester;
import com.melvitix.jnbankphone.util.AppUtils;
import org.apache.commons.lang3.StringUtils;

public class ResetNewLoginPwdActivity extends FromBaseFragmentActivity implements View.OnClickListener {

	SecurityEditText newPwdInput;

	SecurityEditText confirmPwdInput;

	private TextView hintView;

	private String newPwdText = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_newloginpwd);
		setupHeader("忘记密码", false);
		initViews();
	}

	/**
	 * Both inputs get the PIN attribute set from AppUtils and a keyboard listener bound to
	 * themselves. The submit button starts non-clickable, and this method never sets it clickable
	 * again.
	 */
	public void initViews() {
		newPwdInput = (SecurityEditText) findViewById(R.id.et_reset_newloginpwd);
		confirmPwdInput = (SecurityEditText) findViewById(R.id.et_reset_confirmnewloginPassword);
		newPwdInput.initialize(AppUtils.createPinAttrset(),
				new BaseFragmentActivity.KeyboardShowListener(newPwdInput));
		confirmPwdInput.initialize(AppUtils.createPinAttrset(),
				new BaseFragmentActivity.KeyboardShowListener(confirmPwdInput));
		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		submitButton.setOnClickListener(this);
		submitButton.setClickable(false);
		newPwdInput.addTextChangedListener(this);
		confirmPwdInput.addTextChangedListener(this);
		refreshSession();
	}

	private void submitReset() {

		loadingDialog.show();
		SmsTokenRequester.getInstance().requestCsiiRandom(activity,
				new ResetLoginPwdSubmitCallback(this));

	}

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

	/**
	 * Checks run in a fixed order, new password before confirmation, and stop at the first
	 * failure. A verify() result of -1 is paired with the empty-field message and -2 with the
	 * length message. Each failure shows a confirm dialog and leaves result false, so true comes
	 * back only when every check passes. For example, an empty new password shows the first dialog
	 * even if the confirmation is also too short.
	 */
	public boolean validateInputs() {
		boolean result = false;
		if (newPwdInput.verify() == -1)

			DialogUtil.showConfirmDialog(activity, "提示", "新登录密码不能为空！",
					new ResetNewLoginPwdPlaceholderCallback(this));

		else if (newPwdInput.verify() == -2)
			DialogUtil.showConfirmDialog(activity, "提示", "新登录密码长度不符！",
					new ResetNewLoginPwdIdleCallback(this));

		else if (confirmPwdInput.verify() == -1)
			DialogUtil.showConfirmDialog(activity, "提示", "确认登录密码不能为空！",
					new ResetNewLoginPwdBlankCallback(this));
		else if (confirmPwdInput.verify() == -2)
			DialogUtil.showConfirmDialog(activity, "提示", "确认登录密码长度不符！",
					new ResetNewLoginPwdSilentCallback(this));
		else
			result = true;
		return result;
	}

	/*
	 * 检查新登录密码和确认密码是否为空
	 */
	@Override
	public boolean isFormValid() {
		// StringUtils.isBlank treats whitespace-only text as blank, so "  " in either field makes
		// this return false.
		String loginpwd = newPwdInput.getText().toString();
		String confirmpwd = confirmPwdInput.getText().toString();
		return !StringUtils.isBlank(loginpwd) && !StringUtils.isBlank(confirmpwd);
	}

}
