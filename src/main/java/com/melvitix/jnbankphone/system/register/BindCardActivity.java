/*
 * Collects and submits the details for binding a deposit or withdrawal card. onCreate reads the
 * trade code ("withdrawZero"), the account type and, for codes "01" and "04", a preset card number
 * and inner flag from the intent extras, then builds the form. Tapping outside a focused input
 * once at least 7 characters are entered sends a card BIN query. Submitting first checks that the
 * card matches the trade code's expected number, then validates the inputs, then branches on
 * innerFlag: "0" requests CsiiRandom.do, and "1" fetches a random value through SmsTokenRequester.
 * requestCardInfo, requestPhoneVerify and submitBindCard carry the later request steps for the
 * callback objects.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.inputview.SecurityEditText;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.http.SmsTokenRequester;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;
import com.melvitix.jnbankphone.core.view.ClearEditText;
import com.melvitix.jnbankphone.util.AppUtils;

import java.util.HashMap;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;

/**
 * 绑定存取卡
 */
public class BindCardActivity extends FromBaseFragmentActivity implements
		View.OnClickListener {

	/**
	 * "0" selects the card-password path and "1" selects the phone-and-code path. It comes from
	 * the extras for code "01" and from the first inner flag for code "04", and stays null for any
	 * other code, so validateAndSubmit then submits nothing.
	 */
	String innerFlag;
	TextView pwdLabel;
	LinearLayout phoneCodeLayout;
	Bundle bundle;
	/**
	 * 手机号
	 */
	ClearEditText mobilePhoneEdit;
	/**
	 * Created in initViews with a 60000 ms span and 1000 ms ticks (60 ticks) on sendSmsButton, and
	 * cancelled in onDestroy.
	 */
	TextViewCountDownTimer smsTimer;
	String pendingInput;
	TextView checkHintView;
	TextView bankNameView;
	/**
	 * Becomes "2" only when the Actype extra is "2" and "1" otherwise; it stays null if there are
	 * no extras, and submitBindCard then sends AcType "2".
	 */
	String accountType;
	private String noticeText;
	private SpannableStringBuilder noticeSpannable;
	LinearLayout lineLayout, lineLayout1, lineLayout2, lineLayout3;
	/**
	 * Set only for trade code "04" and read together with depositInnerFlagList, whose first entry
	 * supplies innerFlag.
	 */
	private String[] depositNoList;
	private String[] depositInnerFlagList;
	/**
	 * Holds the last list entry matched on submit and is not cleared between clicks.
	 */
	private String selectedDepositNo;
	/**
	 * Holds the same extra as tradeTypeCode: this field drives the prefill in initViews, and
	 * tradeTypeCode drives the submit branch in onClick.
	 */
	private String tradeType;
	private String bankName;
	private String bankNo;
	private String tradeTypeCode;
	private TextView sendSmsButton;
	SecurityEditText transPwdEdit;
	ClearEditText phoneVerifyCodeEdit;
	private ClearEditText unusedEdit;
	EditText bankCardEdit;
	LinearLayout pwdLayout, mobilePhoneLayout;
	LinearLayout submitLayout;
	/**
	 * Passed unchanged as an extra argument to sendCardToken.
	 */
	String smsParam = "";
	String extraValue = "";
	String extraValue2 = "";
	String extraValue3 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bind_card);

		Bundle bundle = this.getIntent().getExtras();
		if(null != bundle){
			tradeType = bundle.getString("withdrawZero");
			if ("01".equals(bundle.getString("withdrawZero"))) {
				bankNo = bundle.getString("bankNo");
				innerFlag = bundle.getString("InnerFlag");
			}
			if ("04".equals(bundle.getString("withdrawZero"))) {
				depositNoList = bundle.getStringArray("depostiNoList");
				depositInnerFlagList = bundle
						.getStringArray("depositInnerflagList");
				// An empty depositInnerflagList array would throw here at index 0.
				innerFlag = depositInnerFlagList[0];
			}
			tradeTypeCode = bundle.getString("withdrawZero");
			if ("2".equals(bundle.getString("Actype"))) {
				this.setupHeader("绑定提现卡", false);
				accountType = bundle.getString("Actype");
			} else {
				this.setupHeader("绑定充值卡", false);
				accountType="1";
			}
		}
		// Must follow the extras parsing, because initViews reads tradeType, bankNo and
		// depositNoList.
		initViews();
		refreshSession();
	}

	private void initViews() {

		bankNameView = (TextView) this.findViewById(R.id.tv_bankName);
		lineLayout = (LinearLayout) this.findViewById(R.id.ll_line);
		lineLayout1 = (LinearLayout) this.findViewById(R.id.ll_line1);
		lineLayout2 = (LinearLayout) this.findViewById(R.id.ll_line2);
		phoneCodeLayout = (LinearLayout) this.findViewById(R.id.ll_phoneCode);
		lineLayout3 = (LinearLayout) this.findViewById(R.id.ll_bankName);
		pwdLayout = (LinearLayout) this.findViewById(R.id.ll_canpwd);
		mobilePhoneLayout = (LinearLayout) this
				.findViewById(R.id.ll_mobilePhone);
		transPwdEdit = (SecurityEditText) this.findViewById(R.id.et_transPwd);
		mobilePhoneEdit = (ClearEditText) this
				.findViewById(R.id.et_mobilePhone);
		// The digit attribute set is applied here; validateInputs later reads verify() codes -1
		// and -2 from this field.
		transPwdEdit.initialize(AppUtils.createDigitAttrset(),
				new BaseFragmentActivity.KeyboardShowListener(transPwdEdit));
		phoneVerifyCodeEdit = (ClearEditText) this
				.findViewById(R.id.et_phoneVerifyCode);
		sendSmsButton = (TextView) this.findViewById(R.id.tv_sendSmsCode);

		bankCardEdit = (EditText) this.findViewById(R.id.et_bankcard);
		pwdLabel = (TextView) this.findViewById(R.id.tv_pwd);
		// 填充绑定存取卡页手机号项
		mobilePhoneEdit.setText(this.activity.constant.getSession().getHint());
		checkHintView = (TextView) this.findViewById(R.id.tv_checkHint);

		this.findViewById(R.id.ll_submitBtn).setOnClickListener(this);

		// The spacing watcher is added before the prefills below, so a preset card number also
		// passes through it.
		AppUtils.addSpacedEditTextWatcher(bankCardEdit);
		if ("04".equals(tradeType)) {
			bankCardEdit.setText(depositNoList[0]);
			bankCardEdit.setEnabled(false);
		}
		if ("01".equals(tradeType)) {
			bankCardEdit.setText(bankNo);
			bankCardEdit.setEnabled(false);
		}
		// cardNoWatcher is attached after the prefill, so setting the preset number does not
		// trigger it.
		bankCardEdit.addTextChangedListener(cardNoWatcher);
		submitButton = submitLayout = (LinearLayout) this.findViewById(R.id.ll_submitBtn);
		// Submit starts unclickable. The password, phone and code fields then report changes to
		// this activity, whose isFormValid override judges completeness.
		submitButton.setClickable(false);
		submitButton.setOnClickListener(this);
		transPwdEdit.addTextChangedListener(this);
		mobilePhoneEdit.addTextChangedListener(this);
		phoneVerifyCodeEdit.addTextChangedListener(this);
		sendSmsButton.setOnClickListener(this);
		smsTimer = new TextViewCountDownTimer(60000, 1000, sendSmsButton);

		noticeText = "您选择的验证方式是“银联在线”，部分银行卡需开通银联在线支付,请使用电脑打开此链接开通：https://www.95516.com/portal/open/init.do?entry=open。";
		// The span covers the first occurrence of the marker word: start is its index and end =
		// start + 2.
		int start = noticeText.indexOf("电脑");
		int end = start + "电脑".length();
		noticeSpannable = new SpannableStringBuilder(noticeText);
		noticeSpannable.setSpan(new ForegroundColorSpan(Color.RED), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * A field initializer runs at construction, before onCreate, so the watcher already exists
	 * when initViews attaches it.
	 */
	private TextWatcher cardNoWatcher = new BindCardTextWatcher(this);

	/**
	 * Returns true only when the view is an EditText and the touch falls outside its window
	 * rectangle. A null view or a non-EditText returns false. The bounds are strict, so with left
	 * 100 and width 200 a touch at x = 300 counts as outside.
	 */
	public boolean isTouchOutsideEdit(View view, MotionEvent event) {
		boolean result = false;
		if (null != view && (view instanceof EditText)) {
			int location[] = new int[2];
			view.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();
			if ((event.getX() > left) && (event.getX() < right)
					&& (event.getY() > top) && (event.getY() < bottom)) {

			} else {
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			// 点击输入框以外区域时查询卡BIN
			if (bankCardEdit.getText().toString().length() >= 7
					&& isTouchOutsideEdit(v, event)) {
				Map<String, String> postData = new HashMap<String, String>();
				postData.put("CardNo", AppUtils.removeSpaces(bankCardEdit
						.getText().toString()));
				activity.sendSilentRequest(
						"CardBinQuery.do",
						postData,
						false,
						new BindCardInfoCallback(BindCardActivity.this));
			}

			return super.dispatchTouchEvent(event);
		}
		// Non-down events go to the window and then to onTouchEvent, skipping the BIN check.
		if (getWindow().superDispatchTouchEvent(event)) {
			return true;
		}
		return onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sendSmsCode:
			// The stripped card number is checked as empty, then as shorter than 7, before a token
			// is sent. The code field is cleared only when sendCardToken reports true.
			if (AppUtils.removeSpaces(bankCardEdit.getText().toString())
					.length() == 0) {
				DialogUtil.showIconDialog(activity, "提示", "请输入银行卡号！",
						new NoOpCallbackOne(this));
			} else if (AppUtils.removeSpaces(bankCardEdit.getText().toString())
					.length() < 7) {
				DialogUtil.showIconDialog(activity, "提示", "请输入正确的卡号！",
						new NoOpCallbackTwo(this));
			} else if (SmsTokenRequester.getInstance().sendCardToken(activity,
					"sms.resetPwd.msg", mobilePhoneEdit.getText().toString(),
					AppUtils.removeSpaces(bankCardEdit.getText().toString()),
					smsParam, smsTimer)) {
				phoneVerifyCodeEdit.setText("");
			}
			break;
		case R.id.ll_submitBtn:
			// Codes "00" and "03" submit directly. "01" requires the card to equal the session
			// form's AcNo, and "04" requires a match in depositNoList. Any other code does
			// nothing.
			if ("00".equals(tradeTypeCode)) {
				validateAndSubmit();
			} else if ("01".equals(tradeTypeCode)) {

				if (activity.constant.getSession().getFormData().getAcNo().equals(AppUtils.removeSpaces(bankCardEdit.getText().toString()))) {
					validateAndSubmit();
				} else {
					DialogUtil.showAlert(activity, "请绑定与提现卡一样的充值卡号！");
				}
			} else if ("03".equals(tradeTypeCode)) {
				validateAndSubmit();
			} else if ("04".equals(tradeTypeCode)) {

				// There is no break, so the last equal entry wins, which is harmless because equal
				// entries hold the same value.
				for (int i = 0; i < depositNoList.length; i++) {
					if (depositNoList[i].equals(AppUtils.removeSpaces(bankCardEdit
							.getText().toString()))) {
						selectedDepositNo = depositNoList[i];
					}
				}
				// The current input is compared rather than a found flag, because
				// selectedDepositNo may still hold a match from an earlier click.
				if (AppUtils.removeSpaces(bankCardEdit.getText().toString())
						.equals(selectedDepositNo)) {
					validateAndSubmit();
				} else {
					DialogUtil.showAlert(activity, "请绑定与充值卡一样的提现卡号！");
				}
			}
			break;
		}
	}

	private void activateAccount() {
		this.activity.loadingDialog.show();
		// Sends ActiveAcNo.do with an empty parameter map. submitBindCard sends the same request
		// with the card fields filled in.
		this.sendSilentRequest("ActiveAcNo.do",
				new HashMap<String, String>(), true, new BindCardEmptyCallback2(this));
	}

	private void validateAndSubmit() {
		if (this.validateInputs()) {
			// After validation, innerFlag "0" goes to CsiiRandom.do, "1" goes to
			// submitBindRequest, and any other value, including null, stops silently.
			if ("0".equals(innerFlag)) {
				this.loadingDialog.show();
				this.sendSilentRequest("CsiiRandom.do", null, true,
						new BindCardSubmitCallback2(this));
			} else if ("1".equals(innerFlag)) {
				this.submitBindRequest();
			}
		}
	}

	private void submitBindRequest() {
		this.activity.loadingDialog.show();
		SmsTokenRequester.getInstance().requestCsiiRandom(
				activity,new UnionCheckRequestCallback(this));
	}

	/**
	 * Only the first failing rule is shown. The password rules apply only when innerFlag is "0",
	 * and verify() may be called twice.
	 */
	private boolean validateInputs() {
		boolean valid = false;
		if (StringUtils.isBlank(bankCardEdit.getText().toString())) {

			DialogUtil.showIconDialog(activity, "提示", "请输入银行卡号",
					new NoOpCallbackThree(this));

		} else if ("0".equals(innerFlag) && transPwdEdit.verify() == -1) {

			DialogUtil.showIconDialog(activity, "提示", "请输入银行卡密码", new NoOpCallbackFour(this));

		} else if ("0".equals(innerFlag) && transPwdEdit.verify() == -2) {

			DialogUtil.showIconDialog(activity, "提示", "银行卡密码长度不符!", new NoOpCallbackFive(this));

		} else {
			valid = true;
		}

		return valid;
	}

	@Override
	public boolean isFormValid() {
		boolean valid = false;
		String pwd = transPwdEdit.getText().toString();
		String phoneNum = mobilePhoneEdit.getText().toString();
		String verifyCode = phoneVerifyCodeEdit.getText().toString();
		if("1".equals(innerFlag)){
			valid = !StringUtils.isBlank(phoneNum)
					&& !StringUtils.isBlank(verifyCode);
		}else{
			valid = !"0".equals(innerFlag) || !StringUtils.isBlank(pwd);
		}
		return valid;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it no longer updates the button after the screen is destroyed.
		if (smsTimer != null) {
			smsTimer.cancelAndReset();
		}
	}

	final void requestCardInfo() {
		// Unlike requestPhoneVerify, this shows no loading dialog; the two differ otherwise only
		// in their callback.
		SmsTokenRequester.getInstance().requestCsiiRandom(activity,
				new BindCardCheckCallback(this));
	}

	final void requestPhoneVerify() {
		this.loadingDialog.show();
		SmsTokenRequester.getInstance().requestCsiiRandom(activity,
				new BindCardAddCallback(this));
	}

	final void submitBindCard() {
		Map<String, String> msg = new HashMap<String, String>();
		// InnerFlag is fixed at "1", and BindCardNo and AcNo both receive the same stripped card
		// number.
		msg.put("InnerFlag", "1");
		msg.put("BindCardNo",
				AppUtils.removeSpaces(bankCardEdit.getText().toString()));
		msg.put("AcNo",
				AppUtils.removeSpaces(bankCardEdit.getText().toString()));
		msg.put("BindCardUser", activity.constant.getSession().getTheme());
		if ("1".equals(accountType)) {
			msg.put("AcType", "1");
		}else {
			msg.put("AcType", "2");
		}

		this.activity.sendSilentRequest("ActiveAcNo.do", msg,
				true, new BindCardOpenCallback(BindCardActivity.this));
	}

}
