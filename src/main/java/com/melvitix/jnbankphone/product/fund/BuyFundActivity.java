/*
 * Runs the fund purchase form. It takes the fund code and yield from the launching extras, or asks
 * the server for the fund account when those extras are absent. It then collects an amount, an SMS
 * code and a transaction password. Submit starts disabled, and isFormValid defines when the form
 * counts as complete. Pressing submit runs validateInputs, checks the amount against the session's
 * available balance, and only then requests a random value whose callback carries the purchase on.
 */
package com.melvitix.jnbankphone.product.fund;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.melvitix.jnbankphone.util.ApiConstants;
import com.melvitix.jnbankphone.util.AppUtils;
import com.melvitix.jnbankphone.web.NormalWebViewActivity;
import org.apache.commons.lang3.StringUtils;

/**
 * 基金申购
 */
public class BuyFundActivity extends FromBaseFragmentActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/** 可用余额 */
	TextView availableMoneyView;

	/** 产品代码 */
	TextView productCodeView;

	/** 产品名称 */
	TextView productNameView;

	/** 币种 */
	private TextView moneyTypeView;

	/** 验证码倒计时 */
	TextViewCountDownTimer smsCountDownTimer;

	/** 手机验证码(P) */
	private TextView sendSmsView;

	/** 购买金额 */
	ClearEditText buyMoneyEdit;

	/** 手机验证码 */
	ClearEditText phoneVerifyCodeEdit;
	/** 交易密码 */
	SecurityEditText transPasswordEdit;
	/** 服务协议 */
	private TextView agreementView;
	/** 匿名 */
	private CheckBox anonymityCheckBox;

	String yieldValue;// 收益率
	String fundName;// 基金名称
	String fundCode;// 基金产品代码
	private String agreementText;
	private SpannableStringBuilder agreementSpannable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_buy);
		setupHeader("产品购买", false);
		initViews();

		Bundle bundle = getIntent().getExtras();
		// FundProductActivity always puts a "yield" key when it opens this screen, even if the
		// value is null, so that launch takes this branch. Any launch without the key falls back
		// to loadFundAccount.
		if (null != bundle && bundle.containsKey("yield")) {
			yieldValue = bundle.getString("yield");
			fundName = bundle.getString("fundName");
			fundCode = bundle.getString("fundCode");
			productNameView.setText("江南盈");
			productCodeView.setText("(" + fundCode + ")");
		} else {
			loadFundAccount();
		}
		this.refreshSession();
	}

	/** 基金账号查询 */
	private void loadFundAccount() {
		activity.loadingDialog.show();
		activity.sendSilentRequest("FundAccountPre.do", null,
				true, new BuyFundInfoCallback(this));
	}

	/** 初始化页面 */
	private void initViews() {
		agreementText = "我已阅读并同意《“江南盈”产品客户服务协议";
		// The prefix "我已阅读并同意《" is 8 characters and the quoted title is 13, so the span runs from
		// 8 to 21, which is the full length of agreementText. Only the title is coloured.
		int startIndex = agreementText.indexOf("“江南盈”产品客户服务协议");
		int endIndex = startIndex + "“江南盈”产品客户服务协议".length();
		agreementSpannable = new SpannableStringBuilder(agreementText);
		agreementSpannable
				.setSpan(
						new ForegroundColorSpan(Color.rgb(0x4c, 0x88, 0xde)),
						startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		availableMoneyView = (TextView) findViewById(R.id.tv_availbleMoney);
		productCodeView = (TextView) findViewById(R.id.tv_productCode);
		productNameView = (TextView) findViewById(R.id.tv_productName);
		moneyTypeView = (TextView) findViewById(R.id.tv_moneyType);
		sendSmsView = (TextView) findViewById(R.id.tv_sendSmsCode);
		buyMoneyEdit = (ClearEditText) findViewById(R.id.et_buyMoney);
		phoneVerifyCodeEdit = (ClearEditText) findViewById(R.id.et_phoneVerifyCode);
		transPasswordEdit = (SecurityEditText) findViewById(R.id.et_transPassword);
		transPasswordEdit.initialize(
				AppUtils.createDigitAttrset(),
				new BaseFragmentActivity.KeyboardShowListener(transPasswordEdit));
		anonymityCheckBox = (CheckBox) findViewById(R.id.cb_anonymity);
		AppUtils.addAmountTextWatcher(buyMoneyEdit);
		sendSmsView.setOnClickListener(this);
		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		submitButton.setOnClickListener(this);
		// Submit starts unclickable. The checkbox listener calls refreshSubmitButton, and the
		// activity is registered below as text watcher on all three inputs.
		submitButton.setClickable(false);
		agreementView = (TextView) findViewById(R.id.tv_agreement);
		agreementView.setText(agreementSpannable);
		agreementView.setOnClickListener(this);
		buyMoneyEdit.addTextChangedListener(this);
		phoneVerifyCodeEdit.addTextChangedListener(this);
		transPasswordEdit.addTextChangedListener(this);
		anonymityCheckBox.setOnCheckedChangeListener(this);

		dataHelper.registerRefresher(activity, new BalanceRefresher(this));

		// 60000 ms in 1000 ms ticks gives a 60-second countdown on the send-SMS view. onDestroy
		// cancels it.
		smsCountDownTimer = new TextViewCountDownTimer(60000, 1000,
				sendSmsView);
	}

	@Override
	public boolean isFormValid() {
		String buyMoneyValue = buyMoneyEdit.getText().toString();
		String phoneVerifyCodeValue = phoneVerifyCodeEdit.getText().toString();
		String transPasswordValue = transPasswordEdit.getText().toString();
		// Whitespace-only text counts as blank here, and the checkbox must be checked. SMS code
		// length and password verification are left to validateInputs.
		return !StringUtils.isBlank(buyMoneyValue)
				&& !StringUtils.isBlank(transPasswordValue)
				&& !StringUtils.isBlank(phoneVerifyCodeValue)
				&& anonymityCheckBox.isChecked();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sendSmsCode:// 发送手机验证码
			// The code field is cleared only when sending reports success, which discards a code
			// typed for an earlier message.
			if (SmsTokenRequester.getInstance().sendPhoneTokenSimple(activity,
					"sms.FirstLogin.P", smsCountDownTimer)) {
				phoneVerifyCodeEdit.setText("");
			}
			break;
		case R.id.ll_submitBtn:// 提交

			if (validateInputs()) {
				// Commas are stripped before parsing, so "1,200.50" becomes 1200.5. Against a
				// balance of "1000" that is larger, and the dialog stops the purchase. An amount
				// exactly equal to the balance passes. Double.parseDouble throws
				// NumberFormatException on text that is not numeric.
				if (Double.parseDouble(AppUtils.removeCommas(buyMoneyEdit
						.getText().toString())) > Double.parseDouble(constant
						.getSession().getAvailableBalance())) {
					DialogUtil.showConfirmDialog(activity, "提示",
							"您的购买金额不能大于可用余额!",
							new BuyFundNoOpCallbackA(this));

				} else {
					submitBuy();
				}
			}

			break;
		case R.id.tv_agreement:
			Bundle yieldbundle = new Bundle();
			yieldbundle.putString("WebTitle", "服务协议");
			yieldbundle.putString("WebUrl",
					ApiConstants.AGREEMENT_URL);
			yieldbundle.putString("agrementType", "4");
			startActivityWithBundle(NormalWebViewActivity.class, yieldbundle);
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cb_anonymity:
			refreshSubmitButton();
			break;
		}
	}

	private void submitBuy() {
		// The purchase continues in BuyFundSubmitCallback once the random value returns. The
		// loading dialog shown here is not closed in this class.
		loadingDialog.show();
		SmsTokenRequester.getInstance().requestCsiiRandom(activity,
				new BuyFundSubmitCallback(this));
	}

	/** 校验输入 */
	private boolean validateInputs() {
		// The checks run in a fixed order and stop at the first failure, each with its own dialog:
		// blank amount, empty SMS code, code not exactly 6 characters, then verify() returning -1.
		// For example, amount "100" with code "12345" fails at the length check.
		if (StringUtils.isBlank(buyMoneyEdit.getText().toString())) {
			DialogUtil.showConfirmDialog(activity, "提示", "请输入购买金额",
					new BuyFundNoOpCallbackB(this));
			return false;
		} else if ("".equals(phoneVerifyCodeEdit.getText().toString())) {
			DialogUtil.showConfirmDialog(activity, "提示", activity
					.getResources().getString(R.string.sms_null_hint),
					new BuyFundNoOpCallbackC(this));
			return false;
		} else if (phoneVerifyCodeEdit.getText().toString().length() != 6) {
			DialogUtil.showConfirmDialog(activity, "提示", activity
					.getResources().getString(R.string.sms_length_hint),
					new BuyFundNoOpCallbackD(this));
			return false;
		} else if (transPasswordEdit.verify() == -1) {
			DialogUtil.showConfirmDialog(activity, "提示", "请输入交易密码",
					new BuyFundNoOpCallbackE(this));
			return false;
		}
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		transPasswordEdit.onDestroy();
		if (smsCountDownTimer != null) {
			smsCountDownTimer.cancelAndReset();
		}
	}

}
