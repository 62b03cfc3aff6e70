/*
 * Collects the transaction password twice on digit-style secure keyboards and submits it. The
 * submit button starts unclickable, and both fields register this activity as their text watcher.
 * isFormValid reports whether both fields are non-blank. A tap on submit runs validateInput and,
 * if it passes, requests a random number with TransPwdSubmitCallback.
 */
package com.melvitix.jnbankphone.system.register;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.melvitix.inputview.SecurityEditText;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.util.AppUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 设置交易密码界面
 * 
 */
public class TransPwdSettingActivity extends FromBaseFragmentActivity implements View.OnClickListener{
	

	/**
	 * 交易密码及确认交易密码的加密键盘
	 */
	SecurityEditText transPwdInput;
	SecurityEditText transPwdConfirmInput;
	
	
	public static Activity currentActivity;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.trans_pwd_setting);
		setupHeader("交易密码", false);
		initViews();
		
		refreshSession();
	}

	public void initViews() {
		transPwdInput = (SecurityEditText) findViewById(R.id.et_transPwd);
		// Uses the digit attribute set, unlike the PIN set RegisterActivity uses for login
		// passwords.
		transPwdInput.initialize(AppUtils.createDigitAttrset(), new BaseFragmentActivity.KeyboardShowListener(transPwdInput));
		transPwdConfirmInput = (SecurityEditText)findViewById(R.id.et_transPwdConfirm);
		transPwdConfirmInput.initialize(AppUtils.createDigitAttrset(), new BaseFragmentActivity.KeyboardShowListener(transPwdConfirmInput));
		
		findViewById(R.id.ll_submitBtn).setOnClickListener(this);
		
		// 提交按钮初始化，并注册TextChangListener动态控制按钮可点击性
        submitButton = (LinearLayout)findViewById(R.id.ll_submitBtn);
        // Unclickable at start so nothing can be submitted before both fields have text.
        submitButton.setClickable(false);
        submitButton.setOnClickListener(this);
        transPwdInput.addTextChangedListener(this);
        transPwdConfirmInput.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.ll_submitBtn:
				submit();
				break;
		}
	}

	private void submit() {
		if(validateInput()){
			// The random number is requested with no parameters, and this activity is handed to
			// TransPwdSubmitCallback.
			sendSilentRequest("CsiiRandom.do", null, true, new TransPwdSubmitCallback(this));
		}
	}
	
	/**
	 * Checks only that each field is present and stops at the first missing one. verify()
	 * returning -1 shows one dialog for the password and another for the confirmation. When both
	 * are present it returns true without comparing them.
	 */
	private boolean validateInput(){
		
		String message = null;
		
		if(transPwdInput.verify() == -1){
			message = "请输入交易密码";
			DialogUtil.showIconDialog(activity, "提示", message, new TransPwdStubCallbackS(TransPwdSettingActivity.this));
			return false;
		}else if(transPwdConfirmInput.verify() == -1){
			message = "请输入确认交易密码";
			DialogUtil.showIconDialog(activity, "提示", message, new TransPwdStubCallbackT(TransPwdSettingActivity.this));
			return false;
		}else{
			return true;
		}
	}
	
	@Override
	public boolean isFormValid(){
		// Returns false while StringUtils.isBlank is true for either password field.
		String transPwd = transPwdInput.getText().toString();
		String transPwdConfirm = transPwdConfirmInput.getText().toString();
		if(StringUtils.isBlank(transPwd) || StringUtils.isBlank(transPwdConfirm)){
			return false;
		}
		return true;
	}
}
