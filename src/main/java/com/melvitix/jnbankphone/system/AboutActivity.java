/*
 * Shows the About screen, with the installed version name, a phone row, a help link and an update
 * check, all routed through one click handler. onCreate builds the call dialog once and registers
 * this activity on the three screen rows and the dialog's number row. The update check shows the
 * loading dialog and sends the client type to PhoneVersionQuery.do. VersionCheckCallback then
 * dismisses the dialog and fills updateInfo.
 */
package com.melvitix.jnbankphone.system;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.AppInfoUtils;
import com.melvitix.jnbankphone.core.model.SimpleRecord;

import java.util.HashMap;
import java.util.Map;

public class AboutActivity extends BaseFragmentActivity implements View.OnClickListener{
	
	private TextView versionView;
	private TextView telView;
	private Dialog callDialog;
	/**
	 * Replaced by VersionCheckCallback on each successful version reply, and passed to the update
	 * dialog.
	 */
	SimpleRecord updateInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		setupHeader("关于我们", false);
		
		// The dialog is built once here, so each phone-row click reuses it rather than creating a
		// new one.
		callDialog = new Dialog(this, R.style.dialog);
		callDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(this).inflate(R.layout.about_call_dialog, null);
		view.findViewById(R.id.tv_telOne).setOnClickListener(this);
		callDialog.setContentView(view);
		
		versionView = (TextView) findViewById(R.id.tv_version);
		versionView.setText("当前版本      "+AppInfoUtils.getVersionName(appContext));
		
		findViewById(R.id.tv_tel).setOnClickListener(this);
		findViewById(R.id.tv_help).setOnClickListener(this);
		findViewById(R.id.tv_checkUpdate).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.tv_tel:
			callDialog.show();
			break;
		case R.id.tv_help:
			startActivityWithBundle(HelpActivity.class, null);
			break;
		case R.id.tv_checkUpdate:
			loadingDialog.show();
			Map<String, String> map = new HashMap<>();
			map.put("ClientType", AppInfoUtils.getClientType());
			sendSilentRequest("PhoneVersionQuery.do", map, false, new VersionCheckCallback(this));
			break;
		case R.id.tv_telOne:
			// The dial action only opens the dialer with the number filled in; it does not place
			// the call.
			Uri uri = Uri.parse("tel:555-0100");
	        Intent intent = new Intent("android.intent.action.DIAL", uri);
	        this.startActivity(intent);
			callDialog.dismiss();
			 break;
		default:
			break;
		}
	}
}
