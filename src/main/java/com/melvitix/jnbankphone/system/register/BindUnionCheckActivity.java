/*
 * Verifies a bank card by SMS code before binding it. The card number and bank name come from the
 * launching intent's extras. The user requests a code, types it, and submits, which posts the
 * card, phone, bank name, typed code and page token to CheckCard.do; UnionCheckResultCallback2
 * handles the reply. The btn_ok1 button in the confirmation dialog dismisses it and opens
 * BindDepositCheckActivity with the same AcNo. The countdown timer built in initViews is used by
 * the send-code request and cancelled in onDestroy.
 */
package com.melvitix.jnbankphone.system.register;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;
import com.melvitix.jnbankphone.core.http.SmsTokenRequester;
import com.melvitix.jnbankphone.core.view.ClearEditText;
import com.melvitix.jnbankphone.util.AppUtils;

import java.util.HashMap;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;

public class BindUnionCheckActivity extends FromBaseFragmentActivity implements
		View.OnClickListener {
	private TextView bankNameView;
	private TextView sendSmsCodeView;
	private TextView acNoView;
    TextViewCountDownTimer smsTimer;
	private TextView cardNoView;
	private String bankName;
	private ClearEditText phoneEdit;
	private ClearEditText verifyCodeEdit;
	private LinearLayout confirmButton;
	Dialog confirmDialog;
	private String acNo;
	private TextView hintView;
	String unionCheckFlag;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_union_check);
		setupHeader("银联在线验证", false);
		initViews();
		refreshSession();
	}

	private void initViews() {
		Bundle bundle = getIntent().getExtras();
		// The confirmation dialog is built once and reused, and its btn_ok1 button is routed
		// through the same onClick switch as the page buttons.
		confirmDialog = new Dialog(activity, R.style.dialog);
		confirmDialog.setContentView(R.layout.deposit_dialog);
		confirmButton = (LinearLayout) confirmDialog
				.findViewById(R.id.btn_ok1);
		bankNameView = (TextView) findViewById(R.id.tv_bankname);
		phoneEdit = (ClearEditText) findViewById(R.id.et_phoneNo);
		sendSmsCodeView = (TextView) findViewById(R.id.tv_sendSmsCode);
		cardNoView = (TextView) findViewById(R.id.tv_cardNo);
		verifyCodeEdit = (ClearEditText) findViewById(R.id.et_phoneVerifyCode);
		verifyCodeEdit.addTextChangedListener(this);
		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		submitButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// The submit button starts unclickable; isFormValid below is this screen's rule for when
		// the form is complete.
		submitButton.setClickable(false);
		sendSmsCodeView.setOnClickListener(this);

		// With no extras, acNo and bankName stay null and are passed as null to both the SMS
		// request and the CheckCard.do map.
		if (bundle != null) {
			acNo = bundle.getString("AcNo");
			bankName = bundle.getString("BankName");
			cardNoView.setText(AppUtils.formatWithSpaces(bundle.getString("AcNo")));
			if (acNoView != null)
				acNoView.setText(AppUtils.formatWithSpaces(bundle.getString("AcNo")));
			bankNameView.setText(bundle.getString("BankName"));
			// The phone field is prefilled from the session but stays editable, and the typed
			// value is what gets sent.
			phoneEdit.setText(activity.constant.getSession().getMobilePhone());
		}
        // 60000 ms at 1000 ms per tick gives 60 one-second ticks on sendSmsCodeView; the timer is
        // handed to the SMS requester with each request.
        smsTimer = new TextViewCountDownTimer(60000, 1000, sendSmsCodeView);
    }
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_submitBtn:
			submitUnionCheck();
			break;
		case R.id.tv_sendSmsCode:
            // The code field is cleared only when sendCardToken returns true, so a typed code
            // survives a request that returns false.
            if (SmsTokenRequester.getInstance().sendCardToken(activity, "sms.resetPwd.msg",
            		phoneEdit.getText().toString(), acNo, bankName, smsTimer))
            	verifyCodeEdit.setText("");
			break;

		case R.id.btn_ok1:
			confirmDialog.dismiss();
			Bundle bundle = new Bundle();
			bundle.putString("AcNo", acNo);
			// Only AcNo is forwarded to the next screen, not the bank name.
			activity.startActivityWithBundle(BindDepositCheckActivity.class, bundle);
			break;
		default:
			break;
		}
	}

	private void submitUnionCheck() {
		activity.loadingDialog.show();
		Map<String, String> map = new HashMap<String, String>();
		map.put("AcNo", acNo);
		map.put("MobilePhone", phoneEdit.getText().toString());
		map.put("AcOpenName", bankName);
		map.put("_pTokenName", verifyCodeEdit.getText().toString());
		// responseText comes from the base class and is sent as the page token alongside the typed
		// SMS code.
		map.put("_tokenName", responseText);
		sendSilentRequest("CheckCard.do", map, true, new UnionCheckResultCallback2(this));
	}
	@Override
	public boolean isFormValid() {
		// Only the SMS code is checked, so a blank phone field still counts as valid.
		return !StringUtils.isBlank(verifyCodeEdit.getText().toString());
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (smsTimer != null)
			smsTimer.cancelAndReset();
	}
}
