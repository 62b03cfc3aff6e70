/*
 * Form-screen base that makes the activity a TextWatcher. Subclasses register it on their inputs,
 * implement isFormValid and assign submitButton, and every text change recomputes whether the
 * submit button is active. A valid form gets an active background, with a separate one for
 * LoginActivity, and a clickable button. An invalid form gets the inactive background and stops
 * accepting clicks.
 */
package com.melvitix.jnbankphone.core.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.system.login.LoginActivity;

@SuppressLint("ClickableViewAccessibility")
public abstract class FromBaseFragmentActivity extends BaseFragmentActivity implements TextWatcher {
	public LinearLayout submitButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	public abstract boolean isFormValid();
	
	public void refreshSubmitButton() {
		// Forces a recheck without a real edit; onTextChanged ignores its arguments, so null and
		// zeros are harmless.
		this.onTextChanged(null, 0, 0, 0);
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// submitButton must be assigned before the first text change or refresh, since it is used
		// without a null check.
		if(isFormValid()) {
			if(this instanceof LoginActivity) {
				submitButton.setBackgroundResource(R.drawable.submit_btn_login_activate);
			} else {
				submitButton.setBackgroundResource(R.drawable.submit_btn_activate);
			}
			submitButton.setClickable(true);
		} else {
			submitButton.setBackgroundResource(R.drawable.submit_btn_unactivate);
			submitButton.setClickable(false);
		}
	}
	
}
