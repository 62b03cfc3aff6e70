/*
 * Screen for cancelling the product signing: it shows the session user id with spaces added and
 * takes a transaction password in a secure digit field. A submit first checks the password, then
 * shows the loading dialog and sends a silent request whose callback receives an empty parameter
 * map. The submit button starts unclickable, and the activity listens to the password field's text
 * changes. isFormValid reports a form as valid only when the password is not blank.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.inputview.SecurityEditText;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.util.AppUtils;

import java.util.HashMap;
import org.apache.commons.lang3.StringUtils;

/**
 * 撤销产品签约
 * 
 */
public class CancelSignProductActivity extends FromBaseFragmentActivity implements OnClickListener {
	/**
	 * Shows the signed account, which is the session user id, not a value taken from the intent.
	 */
	private TextView signAcText;
	SecurityEditText passwordInput;
	private TextView hintText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cancel_sign_product);
		setupHeader("优利存解约", false);
		initViews();
		refreshSession();
	}

	/**
	 * 初始化参数
	 */
	public void initViews() {
		signAcText = (TextView) findViewById(R.id.tv_signAc);
		passwordInput = (SecurityEditText) findViewById(R.id.et_transPassword);
		// The field takes the digit attribute set and a keyboard listener bound to this same
		// field, so it needs this setup before any input.
		passwordInput.initialize(AppUtils.createDigitAttrset(), new BaseFragmentActivity.KeyboardShowListener(passwordInput));
		String signAcName = AppUtils.formatWithSpaces(constant.getSession().getUserId());
		signAcText.setText(signAcName);
		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		submitButton.setOnClickListener(this);
		// The button stays unclickable until the base class, fed by the text watcher added next,
		// decides the form is complete.
		submitButton.setClickable(false);
		passwordInput.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_submitBtn:
			// verifyPassword shows its own dialog on failure, so a false result needs no more
			// handling here.
			boolean test = this.verifyPassword();
			if (test) {
				submitCancelSign();
			}
			break;
		}
	}

	private boolean verifyPassword() {
		boolean test = false;
		// verify() runs again for the second check. -1 gives the missing-password message, -2
		// gives the wrong-length message, and any other value passes.
		if (passwordInput.verify() == -1) {
			DialogUtil.showConfirmDialog(activity, "提示", "请输入六位数字交易密码!", new CancelSignProductCallback(
					CancelSignProductActivity.this));
		} else if (passwordInput.verify() == -2) {
			DialogUtil.showConfirmDialog(activity, "提示", "交易密码长度不符!", new CancelSignProductPlaceholderCallback(
					CancelSignProductActivity.this));
		} else{test = true;}
		return test;
	}

	/**
	 * 提交撤销签约
	 */
	public void submitCancelSign() {
		loadingDialog.show();
		HashMap<String, String> params = new HashMap<String, String>();
		// The map stays empty here and is handed to the callback, while the request itself goes to
		// CsiiRandom.do with null parameters.
		sendSilentRequest("CsiiRandom.do", null, true, new CancelSignProductSubmitCallback( CancelSignProductActivity.this, params));
	}

	@Override
	public boolean isFormValid() {
		String password = passwordInput.getText().toString();
		return !StringUtils.isBlank(password);
	}
}
