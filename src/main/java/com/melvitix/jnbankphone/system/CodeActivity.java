/*
 * Shows the client download screen with its header. onClick's switch has no cases, so a click does
 * nothing.
 */
package com.melvitix.jnbankphone.system;

import android.os.Bundle;
import android.view.View;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

public class CodeActivity extends BaseFragmentActivity implements View.OnClickListener{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_code);
		setupHeader("客户端下载", false);
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		}
	}
}
