/*
 * Unbind screen for a deposit card. It reads the bank name and card number from the launch extras,
 * shows the number with spaces, and collects a transaction password on the secure keyboard.
 * Password edits feed the form check. A submit tap must pass isPwdValid before a phone token
 * request is sent, and its result goes to DepositCardUnbindRequestCallback.
 */
package com.melvitix.jnbankphone.card;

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

/**
  * 充值卡解绑
 */
public class DepositCardUnbindActivity extends FromBaseFragmentActivity
		implements View.OnClickListener  {

	String bankName,cardNo;
	private TextView bankNameText, cardNoText;
	SecurityEditText transPwdEdit;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unbind_card);
		setupHeader("解绑充值卡",false);
		initViews();
	}

	private void initViews() {
		
		// The launching intent must carry extras; otherwise getExtras returns null and the next
		// line throws.
		Bundle bundle = getIntent().getExtras();
		bankName = bundle.getString("BankName");
		cardNo = bundle.getString("CardNo");
		//初始化安全键盘
		transPwdEdit = (SecurityEditText) findViewById(R.id.et_transPwd);
		transPwdEdit.initialize(AppUtils.createDigitAttrset(), new BaseFragmentActivity.KeyboardShowListener(transPwdEdit));
		
		bankNameText = (TextView) findViewById(R.id.tv_bankname);
		cardNoText =  (TextView) findViewById(R.id.tv_unbindcardNo);
		cardNoText.setText(AppUtils.formatWithSpaces(cardNo));
		bankNameText.setText(bankName);
		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		// Submit starts non-clickable; the activity itself watches the password field.
		submitButton.setClickable(false);
		submitButton.setOnClickListener(this);
		transPwdEdit.addTextChangedListener(this);
		refreshSession();
		
	}
	@Override
	public boolean isFormValid() {
		String transPwd = transPwdEdit.getText().toString();
		return !StringUtils.isBlank(transPwd);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_submitBtn: {
			if(isPwdValid()) {
				submit();
			}
			break;
		}
		default:
			break;
		}

	}
	
	/**
	 * 解绑
	 */
	private void submit(){
		
		// The loading dialog is shown before the token request starts.
		loadingDialog.show();
		SmsTokenRequester.getInstance().sendPhoneToken(activity,
				new DepositCardUnbindRequestCallback(this));
	}

	private boolean isPwdValid() {
		if (StringUtils.isBlank(transPwdEdit.getText().toString())) {
			DialogUtil.showConfirmDialog(activity, "提示", "请输入交易密码",
					new DepositCardUnbindIdleCallback(this));
			return false;
		} 
		// Blank input and a verify result of -1 both show the same password prompt and block
		// submission; every other result lets submit proceed.
		switch (transPwdEdit.verify()) {

		case -1:
			DialogUtil.showConfirmDialog(activity, "提示", "请输入交易密码",
					new DepositCardUnbindStubCallback(this));
			return false;
		default:
			return true;

		}
	}
}
