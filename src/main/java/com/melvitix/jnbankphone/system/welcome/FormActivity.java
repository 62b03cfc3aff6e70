/*
 * Shows the form layout under a header titled by the fixed string passed to setupHeader, with no
 * other behavior.
 */
package com.melvitix.jnbankphone.system.welcome;

import android.os.Bundle;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

public class FormActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.form);
		setupHeader("新手帮助回答", false);
	}
}
