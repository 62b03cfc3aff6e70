/*
 * Resets ChangeCardActivity's card form as the new card number is edited. Every change runs
 * afterTextChanged, which puts the form back to its starting state: card-password row shown,
 * bank-name and phone rows hidden, password and bank name cleared, submit disabled and cardType
 * null. This happens when the number field is empty, or when cardType is "1" and the field still
 * holds text. The other two TextWatcher methods are empty.
 */
package com.melvitix.jnbankphone.card;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.util.AppUtils;

class ChangeCardInputWatcher implements TextWatcher {
	final ChangeCardActivity activity;

	ChangeCardInputWatcher(ChangeCardActivity cardActivity) {
		activity = cardActivity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		AppUtils.removeSpaces(editable.toString());
		// The test reads newCardNoEdit itself rather than the editable argument; an empty field
		// always triggers the reset.
		if (activity.newCardNoEdit.getText().toString().length() == 0) {
			activity.checkHintText.setVisibility(View.GONE);
			activity.line1Layout.setVisibility(View.GONE);
			activity.phoneCodeLayout.setVisibility(View.GONE);
			activity.transPwdEdit.setVisibility(View.VISIBLE);
			activity.cardPwdLayout.setVisibility(View.VISIBLE);
			activity.pwdText.setVisibility(View.VISIBLE);
			activity.pwdText.setText("银行卡密码");
			activity.transPwdEdit.setHint("请输入银行卡密码");
			activity.lineLayout.setVisibility(View.VISIBLE);
			activity.bankNameLayout.setVisibility(View.GONE);
			activity.transPwdEdit.setText("");
			activity.bankNameText.setText("");
			activity.line2Layout.setVisibility(View.GONE);
			activity.bankNameLayout.setVisibility(View.GONE);
			activity.mobilePhoneLayout.setVisibility(View.GONE);
			activity.submitButton.setClickable(false);
			activity.cardType = null;
			activity.submitButton
					.setBackgroundResource(R.drawable.submit_btn_unactivate);
		}
		// Once a lookup reply has set cardType to "1", any further edit to a non-empty number
		// drops the phone layout back to the password layout. The two blocks need an empty and a
		// non-empty field respectively, so at most one of them runs per change.
		if ("1".equals(activity.cardType)&& activity.newCardNoEdit.getText().toString().length() != 0) {
            activity.checkHintText.setVisibility(View.GONE);
			activity.line1Layout.setVisibility(View.GONE);
			activity.phoneCodeLayout.setVisibility(View.GONE);
			activity.transPwdEdit.setVisibility(View.VISIBLE);
			activity.cardPwdLayout.setVisibility(View.VISIBLE);
			activity.pwdText.setVisibility(View.VISIBLE);
			activity.pwdText.setText("银行卡密码");
			activity.transPwdEdit.setHint("请输入银行卡密码");
			activity.lineLayout.setVisibility(View.VISIBLE);
			activity.bankNameLayout.setVisibility(View.GONE);
			activity.transPwdEdit.setText("");
			activity.bankNameText.setText("");
			activity.line2Layout.setVisibility(View.GONE);
			activity.bankNameLayout.setVisibility(View.GONE);
			activity.mobilePhoneLayout.setVisibility(View.GONE);
			activity.submitButton.setClickable(false);
			activity.cardType = null;
			activity.submitButton
					.setBackgroundResource(R.drawable.submit_btn_unactivate);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
