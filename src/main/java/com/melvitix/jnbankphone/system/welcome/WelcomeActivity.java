/*
 * Shows the welcome layout and starts a SplashThread, which moves on to MainActivity after three
 * seconds.
 */
package com.melvitix.jnbankphone.system.welcome;

import android.os.Bundle;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

public class WelcomeActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.welcome);
		new SplashThread(this).start();
	}

}
