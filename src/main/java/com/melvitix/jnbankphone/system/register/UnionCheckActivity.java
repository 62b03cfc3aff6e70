/*
 * Verifies a card by SMS code before activation. initViews reads AcNo, BankName and Actype from
 * the extras, prefills the phone from the session, and wires the send-code text and the submit
 * button. The verify-code field is the only watched input, and isFormValid just needs it
 * non-blank. Send-code asks SmsTokenRequester for a card-token SMS and clears the code field when
 * that call returns true. Submit posts CheckCard.do with the card, phone, bank name and both codes
 * to UnionCheckResultCallback. requestSmsCode and activateAccount are package-visible steps that
 * start a random-number request and the ActiveAcNo.do call.
 */
package com.melvitix.jnbankphone.system.register;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;
import com.melvitix.jnbankphone.core.http.SmsTokenRequester;
import com.melvitix.jnbankphone.core.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;

/**
 * 登录绑卡-短信验证页面
 * 
 */
public class UnionCheckActivity extends FromBaseFragmentActivity implements
		View.OnClickListener {

	private ClearEditText unusedInput, verifyCodeInput;
	private TextView unusedText, cardNoText, captchaText,
			mobilePhoneText;
	private String noticeText;
	private SpannableStringBuilder noticeSpannable;
	// 到上一页面传递数据(账号名称、账号、账户类型)
	String bankName, accountNo, accountType;
	// 手机号码
	ClearEditText phoneNoInput;
	private TextView sendSmsCodeText;
	
	private String unusedStringA, unusedStringB;
	String unionCheckFlag;

	/**
	 * 60秒计时器
	 */
	TextViewCountDownTimer smsCountDown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_union_check);
		setupHeader("激活", false);

		initViews();
		refreshSession();
	}

	private void initViews() {
		phoneNoInput = (ClearEditText) findViewById(R.id.et_phoneNo);
		sendSmsCodeText = (TextView) findViewById(R.id.tv_sendSmsCode);
		cardNoText = (TextView) findViewById(R.id.tv_cardNo);
		verifyCodeInput = (ClearEditText) findViewById(R.id.et_phoneVerifyCode);
		captchaText = (TextView) findViewById(R.id.tv_code);
		mobilePhoneText = (TextView) findViewById(R.id.tv_mobilePhone);

		// 对每个EditText添加TextChangeListener，动态监测按钮可点击性
		verifyCodeInput.addTextChangedListener(this);
		// 提交按钮初始化，并注册TextChangListener动态控制按钮可点击性
		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		submitButton.setOnClickListener(this);
		submitButton.setClickable(false);
		sendSmsCodeText.setOnClickListener(this);
		
		// 说明信息
		noticeText = "您选择的验证方式是“银联在线”，部分银行卡需开通银联在线支付,请使用电脑打开此链接开通：https://www.95516.com/portal/open/init.do?entry=open。";
		
		// Colours only the first occurrence of the word, from its index to index plus its length.
		// If the word were absent, indexOf would give -1 and setSpan would reject the range.
		int whereBegin = noticeText.indexOf("电脑");
		int whereEnd = whereBegin + "电脑".length();
		noticeSpannable = new SpannableStringBuilder(noticeText);
		noticeSpannable.setSpan(new ForegroundColorSpan(Color.RED), whereBegin,
				whereEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		// 60000 ms total with 1000 ms ticks gives 60 one-second updates on the send-code text;
		// onDestroy stops it.
		smsCountDown = new TextViewCountDownTimer(
				60000L, 1000L, sendSmsCodeText);

		// 获取上一页面所传递到数据
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// AcNo is both shown and kept in accountNo for the SMS, check and activation requests.
			cardNoText.setText(bundle.getString("AcNo"));
			accountNo = bundle.getString("AcNo");
			bankName = bundle.getString("BankName");
			accountType = bundle.getString("Actype");

			// The phone number is prefilled only when extras were passed; otherwise the field
			// starts empty.
			phoneNoInput.setText(activity.constant.getSession().getMobilePhone());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sendSmsCode:
			// sendCardToken returns a boolean. Only on true is the old code cleared, so a stale
			// code is not sent with the new SMS.
			if (SmsTokenRequester.getInstance().sendCardToken(
					activity, "sms.resetPwd.msg",
					phoneNoInput.getText().toString(), accountNo, bankName,
					smsCountDown)) {
				verifyCodeInput.setText("");
			}
			break;
		case R.id.ll_submitBtn:
			submitCheck();
			break;
		}
	}

	/**
	 * 提交检查
	 */
	private void submitCheck() {

		// Shows the loading dialog on the hosting activity before the request is sent.
		activity.loadingDialog.show();

		Map<String, String> map = new HashMap<String, String>();
		map.put("AcNo", accountNo);
		map.put("MobilePhone", phoneNoInput.getText().toString());
		map.put("AcOpenName", bankName);
		// _pTokenName carries the code the user typed and _tokenName the inherited responseText; a
		// null responseText goes into the map as is.
		map.put("_pTokenName", verifyCodeInput.getText().toString());
		map.put("_tokenName", responseText);

		sendSilentRequest("CheckCard.do", map, true,
				new UnionCheckResultCallback(UnionCheckActivity.this));
	}

	final void requestSmsCode() {
		// Shows the loading dialog, then requests a random number with a BindCardPreCallback for
		// this activity.
		activity.loadingDialog.show();
		SmsTokenRequester.getInstance().requestCsiiRandom(activity,
				new BindCardPreCallback(UnionCheckActivity.this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (smsCountDown != null)
			smsCountDown.cancelAndReset();
	}

	/**
	 * 必输项不为空校验
	 */
	@Override
	public boolean isFormValid() {
		String smsCode = verifyCodeInput.getText().toString();
		if (StringUtils.isBlank(smsCode)) {
			return false;
		}
		return true;
	}

	/**
	 * 激活账户
	 * */
	final void activateAccount() {
		Map<String, String> map = new HashMap<String, String>();
		// InnerFlag is fixed to "1", and the same account number is sent as both BindCardNo and
		// AcNo.
		map.put("InnerFlag", "1");
		map.put("BindCardNo", accountNo);
		map.put("AcNo", accountNo);
		
		map.put("BindCardUser", activity.constant.getSession().getUserName());
		// Actype is forwarded only for "1" or "2"; any other value, including null, leaves the key
		// out of the request.
		if ("1".equals(accountType)) {
			map.put("Actype", "1");
		} else if ("2".equals(accountType)) {
			map.put("Actype", "2");
		}

		activity.loadingDialog.show();

		activity.sendSilentRequest("ActiveAcNo.do", map, true,
				new UnionCheckFlagCallback(UnionCheckActivity.this));

	}
}
