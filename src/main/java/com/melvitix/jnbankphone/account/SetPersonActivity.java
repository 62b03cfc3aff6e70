/*
 * Personal information screen. On creation it fills a job spinner from the user_profession array,
 * wires five text inputs and an SMS code button, and sends PersonalInfoPre.do, whose reply goes to
 * SetPersonLoadCallback. Tapping submit runs validateInput, which checks email, postcode and
 * landline formats in that order. If all pass, submit requests a random value through
 * SmsTokenRequester, handled by SetPersonSubmitCallback. The selected job is kept in formData, and
 * isFormValid only checks that the five inputs are non-blank.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.adapter.TextSpinnerAdapter;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;
import com.melvitix.jnbankphone.core.http.SmsTokenRequester;
import com.melvitix.jnbankphone.core.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import org.apache.commons.lang3.StringUtils;

public class SetPersonActivity extends FromBaseFragmentActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	private ArrayAdapter<String> jobArrayAdapter;

	private TextSpinnerAdapter professionAdapter;

	private String selectedJob;

	/**
	 * Stays null until onItemSelected runs; each selection replaces it with a new map holding only
	 * the job entry.
	 */
	Map<String, String> formData;

	TextView usernameView;

	TextView phoneView;

	ClearEditText addressField;

	ClearEditText postcodeField;

	ClearEditText emailField;

	ClearEditText telephoneField;

	ClearEditText phoneCodeField;

	private TextView statusView;

	private TextView sendCodeButton;

	Spinner jobSpinner;

	/**
	 * The raw profession labels, shared with professionAdapter as its items.
	 */
	String[] professions;

	/**
	 * 倒计时计时器
	 */
	TextViewCountDownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.set_person_manege);
		setupHeader("个人信息", false);

		usernameView = (TextView) findViewById(R.id.et_username);
		phoneView = (TextView) findViewById(R.id.et_PhoneNum);
		addressField = (ClearEditText) findViewById(R.id.et_userAdress);
		postcodeField = (ClearEditText) findViewById(R.id.et_youbian);
		emailField = (ClearEditText) findViewById(R.id.et_youxiang);
		telephoneField = (ClearEditText) findViewById(R.id.et_number);
		jobSpinner = (Spinner) findViewById(R.id.sp_job);
		jobSpinner.setOnItemSelectedListener(this);
		professions = getResources().getStringArray(R.array.user_profession);
		professionAdapter = new TextSpinnerAdapter(this.activity, professions);
		// The closed spinner uses TextSpinnerAdapter's view, while the open list uses the stock
		// Android drop-down row.
		professionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		jobSpinner.setAdapter(professionAdapter);

		phoneCodeField = (ClearEditText) findViewById(R.id.et_phoneVerifyCode);
		sendCodeButton = (TextView) findViewById(R.id.personCodeBn);
		sendCodeButton.setOnClickListener(this);

		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		submitButton.setOnClickListener(this);
		// setOnClickListener makes a view clickable, so setClickable(false) has to come after it
		// for the button to start disabled.
		submitButton.setClickable(false);
		addressField.addTextChangedListener(this);
		postcodeField.addTextChangedListener(this);
		emailField.addTextChangedListener(this);
		phoneCodeField.addTextChangedListener(this);
		telephoneField.addTextChangedListener(this);

		// Shows the loading dialog and sends PersonalInfoPre.do with no parameters before the
		// timer and session refresh are set up.
		loadPersonalInfo();
		countDownTimer = new TextViewCountDownTimer(60 * 1000, 1000, sendCodeButton);
		refreshSession();

	}

	private void loadPersonalInfo() {
		this.loadingDialog.show();
		this.sendSilentRequest("PersonalInfoPre.do", null, true, new SetPersonLoadCallback(this));
	}

	public void submit() {
		this.loadingDialog.show();
		// The loading dialog is shown first because the random-value request completes
		// asynchronously in SetPersonSubmitCallback.
		SmsTokenRequester.getInstance().requestCsiiRandom(this.activity, new SetPersonSubmitCallback(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this.countDownTimer != null) {
			this.countDownTimer.cancelAndReset();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_submitBtn:
			if (validateInput()) {
				submit();
			}
			break;
		case R.id.personCodeBn:
			// The message key sms.UpdatePhone.U selects the SMS to send; the old code is cleared
			// only when the call returns true.
			if (SmsTokenRequester.getInstance().sendPhoneTokenSimple(this.activity, "sms.UpdatePhone.U",
					this.countDownTimer)) {
				this.phoneCodeField.setText("");
			}
			break;

		}
	}

	@Override
	public boolean isFormValid() {
		// Returns false if StringUtils.isBlank holds for any of the five text inputs; the spinner is not checked
		// here.
		String address = addressField.getText().toString();
		String postcode = postcodeField.getText().toString();
		String verifyCode = phoneCodeField.getText().toString();
		String email = emailField.getText().toString();
		String phoneNum = telephoneField.getText().toString();
		if (StringUtils.isBlank(address) || StringUtils.isBlank(postcode) || StringUtils.isBlank(verifyCode) || StringUtils.isBlank(email)
				|| StringUtils.isBlank(phoneNum)) {
			return false;
		}
		return true;
	}

	private Boolean validateInput() {
		Boolean flag = true;
		String emailAddress = emailField.getText().toString();
		String emailPattern = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
		boolean emailMatch = emailAddress.matches(emailPattern);
		// The checks are chained with else-if, so only the first failure shows a dialog.
		if (!emailMatch) {
			DialogUtil.showIconDialog(this.activity, "提示", "邮箱不符合要求格式！",
					new SetPersonPlaceholderCallback(this));
			flag = false;
		} else if (!postcodeField.getText().toString().matches("^[0-9]{6}$")) {
			DialogUtil.showIconDialog(this.activity, "提示", "邮编不符合规定长度！", new SetPersonIdleCallback(
					this));
			flag = false;
		} else if (!Pattern.compile("^(0\\d{2}\\d{8})|(0\\d{3}\\d{7})$").matcher(telephoneField.getText().toString())
				.matches()) {
			DialogUtil.showIconDialog(this.activity, "提示", "固定电话不符合规定长度！",
					new SetPersonIdleCallbackTwo(this));
			flag = false;
		}
		return flag;
	}

	/**
	 * 下拉框选中事件监听
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The label's toString becomes the job value sent with the form.
		this.selectedJob = parent.getItemAtPosition(position).toString();
		// A fresh map replaces any earlier one, so formData never holds more than the latest job.
		this.formData = new HashMap<String, String>();
		this.formData.put("job", this.selectedJob);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
