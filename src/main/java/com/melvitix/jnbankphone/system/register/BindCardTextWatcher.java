/*
 * Resets the card-binding form held by a BindCardActivity when its bank card number is edited in a
 * way that undoes earlier progress. Only afterTextChanged acts. It reads and writes the host's
 * package-visible views and innerFlag directly and keeps no state of its own. The reset hides the
 * hint, separator, SMS-code and mobile-phone rows, and brings back the password row labelled for
 * the card password. It also clears the password and bank name and disables the submit button. It
 * runs when the card field becomes empty, or on any edit while innerFlag is "1".
 */
package com.melvitix.jnbankphone.system.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melvitix.jnbankphone.R;

class BindCardTextWatcher implements TextWatcher {

	/**
	 * 上层对象引用
	 */
	final BindCardActivity host;

	BindCardTextWatcher(BindCardActivity host) {
		this.host = host;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		// Clearing the card number always returns the form to its initial state, whatever
		// innerFlag held.
		if (host.bankCardEdit.getText().toString().length() == 0) {
			host.checkHintView.setVisibility(View.GONE);
			host.lineLayout1.setVisibility(View.GONE);
			host.phoneCodeLayout.setVisibility(View.GONE);
			host.transPwdEdit.setVisibility(View.VISIBLE);
			host.pwdLayout.setVisibility(View.VISIBLE);
			host.pwdLabel.setVisibility(View.VISIBLE);
			host.pwdLabel.setText("银行卡密码");
			host.transPwdEdit.setHint("请输入银行卡密码");
			host.lineLayout.setVisibility(View.VISIBLE);
			host.lineLayout3.setVisibility(View.GONE);
			host.transPwdEdit.setText("");
			host.bankNameView.setText("");
			host.lineLayout2.setVisibility(View.GONE);
			host.lineLayout3.setVisibility(View.GONE);
			host.mobilePhoneLayout.setVisibility(View.GONE);
			

			host.submitButton.setClickable(false);
			// Setting innerFlag to null here also stops the second block below from running again
			// on the same edit.
			host.innerFlag = null;
			host.submitButton.setBackgroundResource(R.drawable.submit_btn_unactivate);
		}

		// Example: with innerFlag "1" and the card field holding "6222", typing a fifth digit runs
		// this reset. The reset clears innerFlag, so a sixth digit passes both checks untouched.
		if("1".equals(host.innerFlag)){
			if(host.bankCardEdit.getText().toString().length()!=0){
				host.checkHintView.setVisibility(View.GONE);
				host.lineLayout1.setVisibility(View.GONE);
				host.phoneCodeLayout.setVisibility(View.GONE);
				host.transPwdEdit.setVisibility(View.VISIBLE);
				host.pwdLayout.setVisibility(View.VISIBLE);
				host.pwdLabel.setVisibility(View.VISIBLE);
				host.pwdLabel.setText("银行卡密码");
				host.transPwdEdit.setHint("请输入银行卡密码");
				host.lineLayout.setVisibility(View.VISIBLE);
				host.lineLayout3.setVisibility(View.GONE);
				host.transPwdEdit.setText("");
				host.bankNameView.setText("");
				host.lineLayout2.setVisibility(View.GONE);
				host.lineLayout3.setVisibility(View.GONE);
				host.mobilePhoneLayout.setVisibility(View.GONE);
				

				host.submitButton.setClickable(false);
				host.innerFlag = null;
				host.submitButton.setBackgroundResource(R.drawable.submit_btn_unactivate);
			}
		}
	}

}
