/*
 * Card-binding screen whose flow depends on bindType, a package-visible field that this class
 * never assigns. With "0" the user enters the card password, and submit sends CsiiRandom.do
 * through PayeeBindSubmitCallback. With "1" the user gives a phone number and SMS code, and submit
 * goes through requestCsiiRandom with CheckCardRequestCallback. The card number is space-formatted
 * as it is typed, and touching outside the focused field sends a CardBinQuery.do lookup once the
 * text reaches seven characters. requestSmsCode, requestBindCardOpen and bindCard are
 * package-private steps that callbacks in this package can invoke.
 */
package com.melvitix.jnbankphone.system.register;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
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
import com.melvitix.jnbankphone.util.AppUtils;

import java.util.HashMap;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;

public class OpenAccountBindCardActivity extends FromBaseFragmentActivity
		implements View.OnClickListener {

	LinearLayout phoneVerifyLayout;
	LinearLayout smsLayout;
	ClearEditText mobilePhoneEdit;
	TextViewCountDownTimer smsTimer;
	LinearLayout tipLabel;
	private TextView sendSmsCodeView;
	ClearEditText phoneVerifyCodeEdit;
	TextView bankNameText;
	LinearLayout transPwdLayout;
	SecurityEditText transPwdEdit;
	ClearEditText bankCardEdit;
	TextView transPwdLabel;
	private String acNoValue;
	Bundle extraBundle;

	LinearLayout mobileLayout;
	LinearLayout tipView;
	private String hintText;
	private SpannableStringBuilder hintSpannable;
	LinearLayout tipLayout;
	TextView errorText;
	/**
	 * These strings are package-visible and never assigned in this class; bankName starts empty
	 * and goes unchanged into the SMS request.
	 */
	String bankName = "";
	String openBankId = "";
	String openBankName = "";
	String payeeName = "";
	String unionCheckFlag;
	String bindType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.open_bind_card);
		setupHeader("绑定银行卡", false);
		// Unlike the sibling screens, refreshSession runs before initViews, which reads the mobile
		// phone from the session.
		refreshSession();
		initViews();
	}

	private void initViews() {
		bankNameText = (TextView) findViewById(R.id.tv_bankName);
		tipLayout = (LinearLayout) findViewById(R.id.ll_line);
		mobileLayout = (LinearLayout) findViewById(R.id.ll_line1);
		tipView = (LinearLayout) findViewById(R.id.ll_line2);
		phoneVerifyLayout = (LinearLayout) findViewById(R.id.ll_phoneCode);
		tipLabel = (LinearLayout) findViewById(R.id.ll_bankName);
		transPwdLayout = (LinearLayout) findViewById(R.id.ll_canpwd);
		smsLayout = (LinearLayout) findViewById(R.id.ll_mobilePhone);
		transPwdEdit = (SecurityEditText) findViewById(R.id.et_transPwd);
		mobilePhoneEdit = (ClearEditText) findViewById(R.id.et_mobilePhone);
		// The password field gets a digit attribute set and a keyboard-show listener; checkInputs
		// later reads its verify() result.
		transPwdEdit.initialize(AppUtils.createDigitAttrset(), new BaseFragmentActivity.KeyboardShowListener(
				transPwdEdit));
		phoneVerifyCodeEdit = (ClearEditText) findViewById(R.id.et_phoneVerifyCode);
		sendSmsCodeView = (TextView) findViewById(R.id.tv_sendSmsCode);
		bankCardEdit = (ClearEditText) findViewById(R.id.et_bankcard);
		transPwdLabel = (TextView) findViewById(R.id.tv_pwd);
		mobilePhoneEdit.setText(activity.constant.getSession().getMobilePhone());
		errorText = (TextView) findViewById(R.id.tv_checkHint);
		// 提交
		findViewById(R.id.ll_submitBtn).setOnClickListener(this);
		// Space formatting is attached before accountNoWatcher, so both run on each edit. Most
		// reads strip spaces with removeSpaces, but the length test in dispatchTouchEvent and the
		// blank test in checkInputs use the raw text.
		AppUtils.addSpacedTextWatcher(bankCardEdit);
		bankCardEdit.addTextChangedListener(accountNoWatcher);
		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		submitButton.setClickable(false);
		submitButton.setOnClickListener(this);
		transPwdEdit.addTextChangedListener(this);
		mobilePhoneEdit.addTextChangedListener(this);
		phoneVerifyCodeEdit.addTextChangedListener(this);
		sendSmsCodeView.setOnClickListener(this);

		// This gives 60 one-second ticks on sendSmsCodeView; the same timer goes with every SMS
		// request and is cancelled in onDestroy.
		smsTimer = new TextViewCountDownTimer(60000, 1000, sendSmsCodeView);
		hintText = "您选择的验证方式是“银联在线”，部分银行卡需开通银联在线支付,请使用电脑打开此链接开通：https://www.95516.com/portal/open/init.do?entry=open。";
		// The red span covers the first occurrence of the searched word; if that word left the
		// text, start would be -1 and setSpan would throw.
		int start = hintText.indexOf("电脑");
		int end = start + "电脑".length();
		hintSpannable = new SpannableStringBuilder(hintText);
		hintSpannable.setSpan(new ForegroundColorSpan(Color.RED), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

	}

	/**
	 * Field initializers run at construction, before onCreate, so this watcher already exists when
	 * initViews attaches it.
	 */
	private TextWatcher accountNoWatcher = new AccountNoTextWatcher(this);

	/**
	 * Returns true only for a ClearEditText touched outside its on-screen box; a null view or any
	 * other view gives false.
	 */
	public boolean isTouchOutsideEdit(View v, MotionEvent event) {
		if (v != null && v instanceof ClearEditText) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			// The box is the window position plus size. For example, a field at (40, 300) sized
			// 600x90 keeps only touches strictly inside x 40–640 and y 300–390, so touches on the
			// edge count as outside.
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN can trigger the lookup, so each tap sends at most one request, and the
		// event still goes on to normal dispatch.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			// The length here includes spaces: "6222 02" has seven characters, so the lookup
			// fires, yet the send-code button sees only six digits and rejects it.
			if (bankCardEdit.getText().toString().length() >= 7
					&& isTouchOutsideEdit(v, ev)) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("CardNo",
						AppUtils.removeSpaces(bankCardEdit
								.getText().toString()));
				// No loading dialog is shown for this lookup; BankCardQueryCallback receives this
				// activity.
				activity.sendSilentRequest("CardBinQuery.do", map,
						false, new BankCardQueryCallback(this));
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		// Events the window does not consume fall back to the activity's own onTouchEvent.
		return onTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/**
		 * 提交
		 */
		case R.id.ll_submitBtn:
			submitBindCard();
			break;
		case R.id.tv_sendSmsCode:
			// Spaces are stripped before both length checks. An empty number gets the first
			// prompt, one to six digits get the second, and seven or more send the code.
			if (AppUtils.removeSpaces(bankCardEdit.getText()
					.toString()).length() == 0)
				DialogUtil.showIconDialog(activity, "提示",
						"请输入银行卡号！", new BindCardIdleCallback(this));
			else if(AppUtils.removeSpaces(bankCardEdit.getText()
					.toString()).length() < 7){
				DialogUtil.showIconDialog(activity, "提示",
						"请输入正确的卡号！", new BindCardStubCallback(this));
			}
			else {
				// The stripped card number is sent with the typed phone and bankName, and the code
				// field is cleared only when the requester returns true.
				if (SmsTokenRequester.getInstance().sendCardToken(activity,
						"sms.resetPwd.msg",
						mobilePhoneEdit.getText().toString(),
						AppUtils.removeSpaces(bankCardEdit.getText()
								.toString()), bankName, smsTimer))
					phoneVerifyCodeEdit.setText("");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 提交绑卡
	 */
	private void submitBindCard() {
		// For a bindType that is neither "0" nor "1", including null, checkInputs passes on a
		// non-blank card number but nothing is sent.
		if (checkInputs()) {
			if ("0".equals(bindType)) {
				loadingDialog.show();
				sendSilentRequest("CsiiRandom.do", null, true,
						new PayeeBindSubmitCallback(this));
			} else if ("1".equals(bindType)) {
				requestBindCardInfo();
			}
		}
	}

	private void requestBindCardInfo() {
		activity.loadingDialog.show();

		// The loading dialog is shown first, and the follow-up happens in
		// CheckCardRequestCallback, which receives this activity.
		SmsTokenRequester.getInstance().requestCsiiRandom(activity,
				new CheckCardRequestCallback(this));
	}

	private boolean checkInputs() {
		boolean result = false;
		// Only bindType "0" checks the password: verify() results -1 and -2 each get their own
		// prompt, and any other result passes. For every other bindType, a non-blank card number
		// is enough.
		if (StringUtils.isBlank(bankCardEdit.getText().toString())) {
			DialogUtil.showIconDialog(activity, "提示", "请输入银行卡号", new BindCardEmptyCallback(this));
		}
		else if ("0".equals(bindType))
			if ("0".equals(bindType) && transPwdEdit.verify() == -1) {
				DialogUtil.showIconDialog(activity, "提示",
						"请输入银行卡密码", new BindCardBlankCallback(this));
			} else if ("0".equals(bindType) && transPwdEdit.verify() == -2) {
				DialogUtil.showIconDialog(activity, "提示", "银行卡密码长度不符!",
						new BindCardVoidCallback(this));
			} else {
				result = true;
			}
		else {
			result = true;

		}
		return result;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (smsTimer != null)
			smsTimer.cancelAndReset();
	}

	@Override
	public boolean isFormValid() {
		// Each flow requires only its own fields: "1" needs the phone and SMS code, "0" needs the
		// password, and any other bindType counts as complete.
		String transPwd = transPwdEdit.getText().toString();
		String mobilePhone = mobilePhoneEdit.getText().toString();
		String phoneCode = phoneVerifyCodeEdit.getText().toString();

		if ("1".equals(bindType)) {
			return !StringUtils.isBlank(mobilePhone) && !StringUtils.isBlank(phoneCode);
		} else if("0".equals(bindType)){
			return !StringUtils.isBlank(transPwd);
		}else {
			return true;
		}
	}

	/**
	 * This is the same random request as requestBindCardOpen but without the loading dialog,
	 * handing off to BindCardSubmitCallback.
	 */
	final void requestSmsCode() {
		SmsTokenRequester.getInstance().requestCsiiRandom(activity,
				new BindCardSubmitCallback(this));
	}

	final void requestBindCardOpen() {
		loadingDialog.show();
		SmsTokenRequester.getInstance().requestCsiiRandom(activity,
				new InnerBindCardSubmitCallback(this));
	}

	final void bindCard() {
		// The card number is sent twice, as BindCardNo and AcNo, both with spaces removed, and the
		// card holder name comes from the session.
		Map<String, String> map = new HashMap<String, String>();
		map.put("InnerFlag", "1");
		map.put("BindCardNo",
				AppUtils.removeSpaces(bankCardEdit
						.getText().toString()));
		map.put("AcNo",
				AppUtils.removeSpaces(bankCardEdit
						.getText().toString()));
		map.put("BindCardUser", activity.constant.getSession()
				.getUserName());
		map.put("AcType", "3");
		activity.loadingDialog.show();
		// DepositOpenResultCallback receives this activity and handles the ActiveAcNo.do reply.
		activity.sendSilentRequest("ActiveAcNo.do", map, true,
				new DepositOpenResultCallback(this));

	}

}
