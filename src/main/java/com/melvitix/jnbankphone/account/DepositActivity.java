/*
 * Deposit screen: the user picks a card from Constant.cardList, enters an amount, an SMS code and
 * a password, and may have to tick an agreement box. The intent extras (CardDeposit, CardNo,
 * innerFlag) and Constant.stringD decide which password label is shown and whether the agreement
 * row appears. isFormValid repeats the same cases. On submit, the label text picks one of two
 * methods. Both build the same parameter map, and the protocol one also adds ProtocolFlag T. Both
 * hand the map to a callback after requesting a random token, and the SMS countdown timer is
 * cancelled in onDestroy.
 */
package com.melvitix.jnbankphone.account;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvitix.inputview.SecurityEditText;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.adapter.TextSpinnerAdapter;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;
import com.melvitix.jnbankphone.core.http.SmsTokenRequester;
import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.core.view.ClearEditText;
import com.melvitix.jnbankphone.util.ApiConstants;
import com.melvitix.jnbankphone.util.AppUtils;
import com.melvitix.jnbankphone.util.Constant;
import com.melvitix.jnbankphone.web.NormalWebViewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;

/**
 * 充值
 * 
 */
public class DepositActivity extends FromBaseFragmentActivity implements
		OnClickListener, OnCheckedChangeListener {
	private TextView agreementText2;
	private Bundle intentExtras;
	private ArrayAdapter<String> stringAdapter;
	/**
	 * The array is sized from the card list when the activity is constructed, and initViews fills
	 * one entry per card in the same order.
	 */
	private String[] accountNoItems = new String[Constant.cardList.size()];
	private List<HashMap<String, String>> accountList = Constant.cardList;
	private TextView upMoneyText;
	SecurityEditText passwordInput;
	ClearEditText amountInput;
	LinearLayout anonymityLayout;
	TextViewCountDownTimer smsTimer;
	private ClearEditText verifyCodeInput;
	private TextSpinnerAdapter acNoAdapter;
	private Spinner accountSpinner;
	private CheckBox anonymityCheck;
	private SpannableStringBuilder agreementText;
	private TextView agreementLink;
	private String agreementContent;
	private TextView sendSmsButton;
	TextView passwordLabel;
	/**
	 * innerFlagValue drives the layout choice and isFormValid. innerFlag and acNo are only read in
	 * this class, by the submit methods when no card was passed in the intent.
	 */
	String innerFlagValue, innerFlag, acNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit);
		setupHeader("充值", false);
		intentExtras = getIntent().getExtras();
		initViews();
		refreshSession();
	}

	/**
	 * 初始化参数
	 */
	public void initViews() {
		// Each entry reads "no/name", for example "12345/Savings". The CardNo match below relies
		// on this text containing the card number.
		for (int i = 0; i < Constant.cardList.size(); i++) {
			accountNoItems[i] = Constant.cardList.get(i).get("no") + "/"
					+ Constant.cardList.get(i).get("name");
		}
		agreementContent = "本人已阅读并同意《第三方代收协议";
		// The phrase starts after the nine characters before it, so with its seven characters the
		// span covers indexes 9 to 16, the end of the string. Only the agreement title is
		// coloured.
		int start = agreementContent.indexOf("第三方代收协议");
		int end = start + "第三方代收协议".length();
		agreementText = new SpannableStringBuilder(agreementContent);
		agreementText.setSpan(new ForegroundColorSpan(Color.rgb(0x4C, 0x88,
				0xDE)), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementLink = (TextView) findViewById(R.id.tv_agreement);
		agreementLink.setText(agreementText);
		agreementText2 =(TextView) findViewById(R.id.tv_agreement2);
		accountSpinner = (Spinner) findViewById(R.id.sp_virtualAcNo);
		passwordInput = (SecurityEditText) findViewById(R.id.et_password);
		passwordInput.initialize(AppUtils.createDigitAttrset(),
				new BaseFragmentActivity.KeyboardShowListener(passwordInput));
		amountInput = (ClearEditText) findViewById(R.id.et_amount);
		passwordLabel = (TextView) findViewById(R.id.tv_password);
		anonymityLayout = (LinearLayout) findViewById(R.id.ll_anonymity);
		upMoneyText = (TextView) findViewById(R.id.tv_upMoney);
		verifyCodeInput = (ClearEditText) findViewById(R.id.et_phoneVerifyCode);
		sendSmsButton = (TextView) findViewById(R.id.tv_sendSmsCode);
		acNoAdapter = new TextSpinnerAdapter(activity, accountNoItems);
		acNoAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		accountSpinner.setAdapter(acNoAdapter);
		accountSpinner
				.setOnItemSelectedListener(new DepositBankSelectListener(
						DepositActivity.this));

		// Only CardDeposit "0" preselects a card and sets innerFlagValue. With other extras,
		// innerFlagValue stays null and isFormValid returns true.
		if (intentExtras != null) {
			if ("0".equals(intentExtras.getString("CardDeposit"))) {
				// contains() is a substring test, so if several items hold the card number, the
				// last match is the one selected.
				for (int i = 0; i < accountNoItems.length; i++) {
					if (accountNoItems[i].contains(intentExtras
							.getString("CardNo"))) {
						accountSpinner.setSelection(i, true);
					}
				}
				// Flag 1 with stringD "F" uses the transaction password and shows the agreement
				// row. Flag 1 with "T" uses the bank card password and hides it. Flag 0 only hides
				// the row and keeps the layout's label.
				if ("1".equals(intentExtras.getString("innerFlag"))
						&& "F".equals(Constant.stringD)) {
					passwordLabel.setText("交易密码");
					passwordInput.setHint("请输入6位数字交易密码");
					anonymityLayout.setVisibility(View.VISIBLE);
				} else if ("1".equals(intentExtras.getString("innerFlag"))
						&& "T".equals(Constant.stringD)) {
					passwordLabel.setText("银行卡密码");
					passwordInput.setHint("请输入银行卡密码");
					anonymityLayout.setVisibility(View.GONE);
				} else if ("0".equals(intentExtras.getString("innerFlag"))) {
					anonymityLayout.setVisibility(View.GONE);
				}
				innerFlagValue = intentExtras.getString("innerFlag");
			}
		} else {
			// With no extras, the first card decides the layout, so the card list must not be
			// empty or get(0) throws. The password label is not changed on this path.
			innerFlagValue = Constant.cardList.get(0).get("innerFlag");
			if ("0".equals(innerFlagValue)) {
				anonymityLayout.setVisibility(View.GONE);
			} else if ("1".equals(innerFlagValue)
					&& "F".equals(Constant.stringD)) {
				anonymityLayout.setVisibility(View.VISIBLE);
			} else if ("1".equals(innerFlagValue)
					&& "T".equals(Constant.stringD)) {
				anonymityLayout.setVisibility(View.GONE);
			}
		}

		AppUtils.addTextWatcherToView(amountInput, upMoneyText);
		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		submitButton.setOnClickListener(this);
		submitButton.setClickable(false);
		anonymityCheck = (CheckBox) findViewById(R.id.cb_anonymity);
		// The agreement view is looked up a second time. It is the same view that received the
		// coloured text above.
		agreementLink = (TextView) findViewById(R.id.tv_agreement);
		agreementLink.setOnClickListener(this);
		anonymityCheck.setOnCheckedChangeListener(this);

		// All three fields and the checkbox listener below trigger a re-check of the submit
		// button, so changing isFormValid changes when it becomes clickable.
		amountInput.addTextChangedListener(this);
		verifyCodeInput.addTextChangedListener(this);
		passwordInput.addTextChangedListener(this);
		sendSmsButton.setOnClickListener(this);
		// Counts down 60 seconds in 1-second ticks on the SMS button.
		smsTimer = new TextViewCountDownTimer(60000L, 1000L, sendSmsButton);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sendSmsCode: {
			// The old code is cleared only when the requester reports that a new SMS was sent.
			boolean isSended = SmsTokenRequester.getInstance()
					.sendPhoneTokenSimple(activity, "sms.UpdatePhone.U",
							smsTimer);
			if (isSended) {
				verifyCodeInput.setText("");
			}
		}
			break;
		case R.id.ll_submitBtn:
			if (this.validateInput()) {
				// The visible label picks the path. With any other label text, a valid submit
				// sends nothing.
				if (passwordLabel.getText().toString().equals("银行卡密码")) {
					this.submitDeposit();
				} else if (passwordLabel.getText().toString().equals("交易密码")) {
					this.submitProtocolDeposit();
				}
			}
			break;
		case R.id.tv_agreement: {
			Bundle bundle = new Bundle();
			bundle.putString("WebTitle", "服务协议");
			bundle.putString("WebUrl", ApiConstants.AGREEMENT_URL);
			bundle.putString("agrementType", "3");
			startActivityWithBundle(NormalWebViewActivity.class, bundle);
		}
		}
	}

	private boolean validateInput() {
		boolean test = false;
		// Commas are removed before parsing, so "1,000.50" is read as 1000.5. Double.parseDouble
		// throws on an empty or non-numeric string.
		if (Double.parseDouble(amountInput.getText().toString().replaceAll(",","")) <= 0) {
			DialogUtil.showConfirmDialog(activity, "提示", "充值金额要大于0哦，请重新输入!",
					new DepositIdleCallback(DepositActivity.this));
		} else if (passwordInput.verify() == -1) {
			DialogUtil.showConfirmDialog(activity, "提示", "请输入6位数字交易密码!",
					new DepositIdleCallbackTwo(DepositActivity.this));
		} else if (passwordInput.verify() == -2) {
			DialogUtil.showConfirmDialog(activity, "提示", "交易密码长度不符!",
					new DepositIdleCallbackThree(DepositActivity.this));
		} else{test = true;}
		return test;
	}

	/**
	 * 使用银行卡密码充值
	 */

	public void submitDeposit() {
		loadingDialog.show();
		SessionState session = activity.constant.getSession();
		Map<String, String> params = new HashMap<String, String>();
		String amount = AppUtils.removeCommas(amountInput.getText().toString());
		// A card passed in through the intent takes priority over the innerFlag and acNo fields.
		if (intentExtras != null
				&& "0".equals(intentExtras.getString("CardDeposit"))) {
			params.put("Amount", amount);
			params.put("InnerFlag", intentExtras.getString("innerFlag"));
			params.put("AcNo", intentExtras.getString("CardNo"));
			params.put("PayerAcNo", intentExtras.getString("CardNo"));
		} else {
			params.put("Amount", amount);
			params.put("InnerFlag", innerFlag);
			params.put("AcNo", acNo);
			params.put("PayerAcNo", acNo);
		}
		// The payee is the logged-in member's own user id, and the payer name comes from the
		// session's theme value.
		params.put("PayeeAcNo", session.getUserId());
		params.put("PayerAcName", session.getTheme());
		params.put("_pTokenName", verifyCodeInput.getText().toString());
		params.put("PayerBankAcType", "PDBC");
		// responseText comes from the base class and is sent as _tokenName together with the SMS
		// code in _pTokenName.
		params.put("_tokenName", responseText);

		// The random-token request goes first, and the callback gets the finished map to send the
		// transfer.
		SmsTokenRequester.getInstance().requestCsiiRandom(activity,
				new DepositPayTransferCallback(DepositActivity.this, params));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (smsTimer != null) {
			// Cancelling the timer stops it from ticking against a destroyed activity's button.
			smsTimer.cancelAndReset();
		}
	}

	/**
	 * 使用交易密码充值（ProtocolFlag 为 T）
	 */

	public void submitProtocolDeposit() {
		loadingDialog.show();
		SessionState session = activity.constant.getSession();
		Map<String, String> params = new HashMap<String, String>();
		String amount = AppUtils.removeCommas(amountInput.getText().toString());
		if (intentExtras != null
				&& "0".equals(intentExtras.getString("CardDeposit"))) {
			params.put("Amount", amount);
			params.put("InnerFlag", intentExtras.getString("innerFlag"));
			params.put("AcNo", intentExtras.getString("CardNo"));
			params.put("PayerAcNo", intentExtras.getString("CardNo"));
			// ProtocolFlag T is the only field that differs from submitDeposit, and it is set on
			// both branches.
			params.put("ProtocolFlag", "T");
		} else {
			params.put("Amount", amount);
			params.put("InnerFlag", innerFlag);
			params.put("AcNo", acNo);
			params.put("PayerAcNo", acNo);
			params.put("ProtocolFlag", "T");
		}
		params.put("PayeeAcNo", session.getUserId());
		params.put("PayerAcName", session.getTheme());
		params.put("_pTokenName", verifyCodeInput.getText().toString());
		params.put("PayerBankAcType", "PDBC");
		params.put("_tokenName", responseText);

		SmsTokenRequester.getInstance().requestCsiiRandom(activity,
				new DepositOuterTransferCallback(
						DepositActivity.this, params));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cb_anonymity:
			// Ticking or clearing the agreement box matters only in the flag 1 with "F" case,
			// where isFormValid requires it.
			refreshSubmitButton();
			break;
		}
	}

	@Override
	public boolean isFormValid() {
		String passwdString = passwordInput.getText().toString();
		String verCodeString = verifyCodeInput.getText().toString();
		String moneyString = amountInput.getText().toString();
		// Every case needs the password, amount and SMS code to be non-blank. Flag 1 with stringD
		// "F" also needs the agreement ticked, for example all three filled but unticked returns
		// false.
		if ("0".equals(innerFlagValue)) {
			return !StringUtils.isBlank(passwdString) && !StringUtils.isBlank(moneyString)
					&& !StringUtils.isBlank(verCodeString);
		} else if ("1".equals(innerFlagValue) && "F".equals(Constant.stringD)) {
			return !StringUtils.isBlank(passwdString) && !StringUtils.isBlank(moneyString)
					&& !StringUtils.isBlank(verCodeString)
					&& anonymityCheck.isChecked();
		} else if ("1".equals(innerFlagValue) && "T".equals(Constant.stringD)) {
			return !StringUtils.isBlank(passwdString) && !StringUtils.isBlank(moneyString)
					&& !StringUtils.isBlank(verCodeString);
		}
		// Reached when innerFlagValue is null or an unmatched combination, for example flag 1 with
		// a stringD that is neither "F" nor "T".
		return true;

	}

}
