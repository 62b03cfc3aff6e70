/*
 * Identity step of account opening. The user types an ID number and real name and ticks the
 * agreement box; submit then posts both with the page token to OpenEacnoStep3.do, and
 * IdentityCheckSuccessCallback handles the reply. isFormValid is the completeness rule, re-checked
 * when either field changes or the box is toggled. checkInputs repeats the blank checks at submit
 * time and shows a prompt dialog on failure. fetchRandomCode is a separate path that needs a
 * LoginId extra.
 */
package com.melvitix.jnbankphone.system.register;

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

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.view.ClearEditText;
import com.melvitix.jnbankphone.util.ApiConstants;
import com.melvitix.jnbankphone.web.NormalWebViewActivity;

import java.util.HashMap;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;

public class IdentityCheckActivity extends FromBaseFragmentActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private TextView agreementView;

	ClearEditText idCardEdit;
	ClearEditText userNameEdit;
	private ClearEditText extraEdit;
	private CheckBox anonymityCheckBox;

	private String agreementString;

	private SpannableStringBuilder agreementText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.identity_check);
		setupHeader("登录信息", false);
		initViews();
		refreshSession();
	}

	private void initViews() {

		// The highlighted phrase is found with indexOf in the same literal, so the two literals
		// must match. Here start is 8 (the seven leading characters plus the opening bracket) and
		// end is 8 + 10 = 18, the full string length. If the phrase were missing, start would be
		// -1 and setSpan would throw.
		agreementString = "我已阅读并同意《示例金融直销服务协议";
		int start = agreementString.indexOf("示例金融直销服务协议");
		int end = start + "示例金融直销服务协议".length();
		agreementText = new SpannableStringBuilder(agreementString);
		agreementText.setSpan(new ForegroundColorSpan(Color.rgb(76, 136, 222)),
				start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		anonymityCheckBox = (CheckBox) findViewById(R.id.cb_anonymity);
		idCardEdit = (ClearEditText) findViewById(R.id.et_idcard);
		userNameEdit = (ClearEditText) findViewById(R.id.et_userName);
		agreementView = (TextView) findViewById(R.id.tv_agreement);
		agreementView.setOnClickListener(this);
		agreementView.setText(agreementText);
		findViewById(R.id.ll_submitBtn).setOnClickListener(this);
		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		// The button starts unclickable. The two fields report text changes to this activity, and
		// the checkbox listener calls refreshSubmitButton.
		submitButton.setClickable(false);
		submitButton.setOnClickListener(this);
		userNameEdit.addTextChangedListener(this);
		idCardEdit.addTextChangedListener(this);
		anonymityCheckBox.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/**
		 * 提交
		 */
		case R.id.ll_submitBtn:
			submitIdentity();
			break;
		/**
		 * 服务协议
		 */
		case R.id.tv_agreement:
			Bundle bundle = new Bundle();
			bundle.putString("WebTitle", "服务协议");
			bundle.putString("WebUrl", ApiConstants.AGREEMENT_URL);
			bundle.putString("agrementType", "1");
			startActivityWithBundle(NormalWebViewActivity.class, bundle);
			break;
		default:
			break;
		}
	}

	private void submitIdentity() {
		Map<String, String> map = new HashMap<String, String>();
		// The map is built before validation; if checkInputs fails it is discarded and no request
		// is sent.
		map.put("_tokenName", responseText);
		map.put("IdNo", idCardEdit.getText().toString());
		map.put("CifName", userNameEdit.getText().toString());
		if (checkInputs()) {
			// The loading dialog appears only after the checks pass, so an error prompt never
			// opens while it is showing.
			loadingDialog.show();
			sendSilentRequest("OpenEacnoStep3.do", map, true,
					new IdentityCheckSuccessCallback(this));
		}

	}

	public void fetchRandomCode() {
		Map<String, String> map = new HashMap<String, String>();
		Bundle bundle2 = getIntent().getExtras();
		// getExtras must be non-null and hold LoginId, otherwise this line throws.
		map.put("LoginId", bundle2.getString("LoginId"));
		loadingDialog.show();
		// The request itself carries no parameters; the callback receives the LoginId map and the
		// extras bundle.
		sendSilentRequest("CsiiRandom.do", null, true,
				new LoginAfterCheckCallback(this, map, bundle2));
	}

	private boolean checkInputs() {
		boolean result = false;
		// Checks run in order, so only the first blank field is reported: an empty ID number masks
		// a missing name. Whitespace-only input counts as blank.
		if (StringUtils.isBlank(idCardEdit.getText().toString())) {
			DialogUtil.showIconDialog(activity, "提示", "请输入身份证号码",
					new IdentityCheckNoopCallback(this));
		} else if (StringUtils.isBlank(userNameEdit.getText().toString())) {
			DialogUtil.showIconDialog(activity, "提示", "请输入真实姓名",
					new IdentityCheckPlaceholderCallback(this));
		} else {
			result = true;
		}
		return result;

	}

	@Override
	public boolean isFormValid() {
		String username = userNameEdit.getText().toString();
		// Unlike checkInputs, this also requires the agreement box to be ticked.
		return !StringUtils.isBlank(idCardEdit.getText().toString())
				&& anonymityCheckBox.isChecked()
				&& !StringUtils.isBlank(username);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// Only the agreement checkbox is handled; any other button falls through the switch.
		switch (button.getId()) {
		case R.id.cb_anonymity:
			refreshSubmitButton();
			break;
		}
	}
}
