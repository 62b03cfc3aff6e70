/*
 * Screen for changing the bound card. The user types a new card number, and the code looks up card
 * details once at least six characters are typed and a press lands outside the focused input. The
 * user then requests an SMS code or enters a transaction password before submitting. Each server
 * step goes through SmsTokenRequester or sendSilentRequest with a callback object built with this
 * activity, and the package-private request methods let other classes in the package continue the
 * chain. The SMS countdown timer is shared by the send-code button and onDestroy.
 */
package com.melvitix.jnbankphone.card;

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

public class ChangeCardActivity extends FromBaseFragmentActivity implements
		View.OnClickListener {

	LinearLayout bankNameLayout;
	TextView bankNameText, checkHintText, pwdText;
	ClearEditText newCardNoEdit, mobilePhoneEdit, phoneVerifyCodeEdit;
	SecurityEditText transPwdEdit;
	LinearLayout lineLayout, cardPwdLayout, mobilePhoneLayout,
			phoneCodeLayout, line1Layout, line2Layout;
	private TextView statusText, sendSmsText;
	/**
	 * sendParam starts empty and is passed unchanged to the card SMS request unless other code in
	 * the package assigns it.
	 */
	String cardType, selectedBankName, sendParam = "", hintCache = "",
			tempValue = "", tempText = "";

	private String pendingMessage, agreementText;

	private SpannableStringBuilder agreementSpan;

	// 短信验证码计时器
	TextViewCountDownTimer smsTimer;

	/**
	 * 卡号输入监听
	 */
	private TextWatcher cardNoWatcher = new ChangeCardInputWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_card);
		setupHeader("变更绑定卡", false);
		initViews();
		refreshSession();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 取消计时
		if(smsTimer != null) {
			smsTimer.cancelAndReset();
		}
	}
	
	public void initViews() {

		lineLayout = (LinearLayout) findViewById(R.id.ll_line);
		line1Layout = (LinearLayout) findViewById(R.id.ll_line1);
		line2Layout = (LinearLayout) findViewById(R.id.ll_line2);
		newCardNoEdit = (ClearEditText) findViewById(R.id.et_newCardNo);
		phoneVerifyCodeEdit = (ClearEditText) findViewById(R.id.et_phoneVerifyCode);
		transPwdEdit = (SecurityEditText) findViewById(R.id.et_transPwd);
		mobilePhoneLayout = (LinearLayout) findViewById(R.id.ll_mobilePhone);
		bankNameLayout = (LinearLayout) findViewById(R.id.ll_bankName);
		mobilePhoneEdit = (ClearEditText) findViewById(R.id.et_mobilePhone);
		sendSmsText = (TextView) findViewById(R.id.tv_sendSmsCode);
		bankNameText = (TextView) findViewById(R.id.tv_bankName);
		checkHintText = (TextView) findViewById(R.id.tv_checkHint);
		cardPwdLayout = (LinearLayout) findViewById(R.id.ll_cardPwdArea);
		pwdText = (TextView) findViewById(R.id.tv_pwd);

		transPwdEdit.initialize(AppUtils.createDigitAttrset(),
				new BaseFragmentActivity.KeyboardShowListener(transPwdEdit));

		mobilePhoneEdit.setText(activity.constant.getSession()
				.getMobilePhone());
		phoneCodeLayout = (LinearLayout) findViewById(R.id.ll_phoneCode);
		sendSmsText.setOnClickListener(this);
		// A countdown of 60,000 ms that ticks every 1,000 ms, giving sixty one-second steps on the
		// send-code text view.
		smsTimer = new TextViewCountDownTimer(60 * 1000, 1000, sendSmsText);

		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		submitButton.setOnClickListener(this);
		// Submit starts non-clickable; only its click listener is attached here.
		submitButton.setClickable(false);

		// The card number has its own watcher, while the activity itself watches the phone, code
		// and password fields.
		newCardNoEdit.addTextChangedListener(cardNoWatcher);
		mobilePhoneEdit.addTextChangedListener(this);
		phoneVerifyCodeEdit.addTextChangedListener(this);
		transPwdEdit.addTextChangedListener(this);
		agreementText = "您选择的验证方式是“银联在线”，部分银行卡需开通银联在线支付,请使用电脑打开此链接开通："
				+ "https://www.95516.com/portal/open/init.do?entry=open。";

		// The span covers only the marked word: if it starts at index i, it ends at i + 2, and
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
		int operationTextStart = agreementText.indexOf("电脑");
		int operationTextEnd = operationTextStart
				+ "电脑".length();
		agreementSpan = new SpannableStringBuilder(
				agreementText);
		agreementSpan.setSpan(new ForegroundColorSpan(Color.RED),
				operationTextStart, operationTextEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Returns true only when the focused view is a ClearEditText and the press falls strictly
	 * outside its window bounds. A press exactly on an edge counts as inside, and a null or other
	 * view gives false. Example: for a 300x80 field at (20,100), a press at (10,120) is outside.
	 */
	public boolean isOutsideTouch(View v, MotionEvent event) {
		boolean isOutsideTouch = false;

		if (v != null && v instanceof ClearEditText) {
			int[] editTextLocation = new int[2];
			v.getLocationInWindow(editTextLocation);
			int x = editTextLocation[0];
			int y = editTextLocation[1];
			int x1 = x + v.getWidth();
			int y1 = y + v.getHeight();
			if (!((event.getX() > x) && (event.getX() < x1)
					&& (event.getY() > y) && (event.getY() < y1))) {
				isOutsideTouch = true;
			}
		}

		return isOutsideTouch;

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each press, a card lookup is sent when the raw card text has six or more characters
		// and the press is outside the focused input. The length test counts spaces, so "1234 5"
		// already passes. The press is then dispatched normally.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			/* 根据卡信息查询接口查询卡信息 */
			if (newCardNoEdit.getText().toString().length() >= 6
					&& isOutsideTouch(v, ev)) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("CardNo",
						AppUtils.removeSpaces(newCardNoEdit.getText()
								.toString()));
				activity.sendSilentRequest("CardBinQuery.do", map, false,
						new CardInfoCallback(this));
			}
			return super.dispatchTouchEvent(ev);
		}
		// Other actions skip the base dispatch and go to the window first, falling back to
		// onTouchEvent when nothing consumed them.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_sendSmsCode:
			// 输入的卡号为空
			if (AppUtils.removeSpaces(newCardNoEdit.getText()
					.toString()).length() == 0) {
				DialogUtil.showConfirmDialog(this.activity, "提示", "请输入银行卡号！",
						new ChangeCardEmptyCallback(this));
			} else if (AppUtils.removeSpaces(newCardNoEdit.getText()
					.toString()).length() < 6) {
				DialogUtil.showConfirmDialog(this.activity, "提示", "请输入正确的卡号！",
						new ChangeCardNoopCallback(this));
			} else {
				// The raw card text, spaces included, is sent here. When the requester returns
				// true, the old verification code is cleared.
				if (SmsTokenRequester
						.getInstance()
						.sendCardToken(
								activity,
								"sms.resetPwd.msg",
								mobilePhoneEdit.getText().toString(),
								newCardNoEdit.getText().toString(),
								sendParam, smsTimer)) {
					phoneVerifyCodeEdit.setText("");
				}
			}
			break;
		case R.id.ll_submitBtn:
			submit();
			break;
		default:
			break;
		}

	}

	/**
	 * 提交
	 */
	public void submit() {
		// The loading dialog is shown before the token request starts.
		loadingDialog.show();
		SmsTokenRequester.getInstance().sendPhoneToken(activity,
				new ChangeCardBindCallback(this));
	}

	@Override
	public boolean isFormValid() {
		String verifyCode = phoneVerifyCodeEdit.getText().toString();
		String transPwd = transPwdEdit.getText().toString();
		String mobilePhone = mobilePhoneEdit.getText().toString();
		// cardType "1" needs the phone and code, and "0" needs the transaction password. Any other
		// value, including null before it is assigned, counts as valid.
		if ("1".equals(cardType)) {
			return !StringUtils
					.isBlank(mobilePhone)
					&& !StringUtils.isBlank(verifyCode);
		} else if ("0".equals(cardType)) {
			return !StringUtils.isBlank(transPwd);
		} else {
			return true;
		}
	}

	/**
	 * Each of these three methods first fetches a phone token and passes the result to a different
	 * callback. Only requestBindCard shows the host's loading dialog first.
	 */
	final void requestNewCardInfo() {
		SmsTokenRequester.getInstance().sendPhoneToken(activity,
				new BindCardCheckCallback(this));

	}

	final void requestAccountInfo() {
		SmsTokenRequester.getInstance().sendPhoneToken(activity,
				new BindCardUpdateCallback(this));
	}

	final void requestBindCard() {
		activity.loadingDialog.show();
		SmsTokenRequester.getInstance().sendPhoneToken(activity,
				new CheckCardRequestCallback(this));
	}

	/**
	 * 激活新卡账号
	 */
	final void activateAccount() {
		// The new card number, with spaces removed, is sent as both BindCardNo and AcNo, and the
		// session user name is sent as BindCardUser.
		Map<String, String> map = new HashMap<String, String>();
		map.put("InnerFlag", "1");
		map.put("BindCardNo", AppUtils.removeSpaces(newCardNoEdit
				.getText().toString()));
		map.put("AcNo", AppUtils.removeSpaces(newCardNoEdit
				.getText().toString()));
		map.put("BindCardUser",
				activity.constant.getSession().getUserName());
		map.put("AcType", "2");
		activity.sendSilentRequest("ActiveAcNo.do", map, true,
				new DepositBindResultCallback(this));
	}

}
