package com.melvitix.jnbankphone.system.gesturelock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.system.login.LoginActivity;
import com.melvitix.jnbankphone.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gesture login for the user whose id is saved as lock_key. A drawn pattern is sent to
 * gesturelogin.do; "forgot gesture" logs out and drops lock_key, "change user" opens password
 * login without the gesture hand-off.
 */
public class LockActivity extends BaseFragmentActivity implements View.OnClickListener, LockPatternView.OnPatternListener {

	TextView errorMessageView;
	LockPatternView lockPatternView;
	private TextView loginIdView;
	private String lockKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock);

		SharedPreferences preferences = getSharedPreferences("lock", Activity.MODE_PRIVATE);
		lockKey = preferences.getString("lock_key", null);

		loginIdView = (TextView) findViewById(R.id.login_id);
		errorMessageView = (TextView) findViewById(R.id.tv_errMsg);
		lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
		loginIdView.setText(lockKey);
		lockPatternView.setOnPatternListener(this);
		findViewById(R.id.forget_ges_pwd).setOnClickListener(this);
		findViewById(R.id.change_user).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forget_ges_pwd:
			sendSilentRequest("logout.do", null, true, new GestureLogoutCallback(this));
			break;
		case R.id.change_user:
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("ischangeuser", true);
			startActivity(intent);
			finishWithAnimation();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPatternStart() {
	}

	@Override
	public void onPatternCleared() {
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
	}

	/**
	 * Input stays off until GestureLoginCallback answers; a failure clears the pattern and turns
	 * input back on.
	 */
	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		lockPatternView.disableInput();
		Map<String, String> params = new HashMap<String, String>();
		params.put("UserId", lockKey);
		params.put("GesPassword", AppUtils.encodePattern(pattern));
		loadingDialog.show();
		sendSilentRequest("gesturelogin.do", params, true, new GestureLoginCallback(this));
	}
}
