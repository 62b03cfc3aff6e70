/*
 * Handles a successful reply to the request made with it by resetting the stored gesture key,
 * opening LoginActivity and closing LockActivity with its animation. A failed reply does nothing.
 */
package com.melvitix.jnbankphone.system.gesturelock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.system.login.LoginActivity;

/** 手势登锁定回调类**/
class GestureLogoutCallback implements ResponseListener {

	final LockActivity activity;

	GestureLogoutCallback(LockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object content) {
		SharedPreferences gs = //重置解锁key
				activity.getSharedPreferences("lock", Activity.MODE_PRIVATE);
		// Putting null acts like removing "lock_key", so no saved gesture key is left for this
		// device.
		gs.edit().putString("lock_key", null).commit();	
		Intent intent = new Intent(activity,LoginActivity.class);	//返回至登录首页面
	    activity.startActivity(intent);
	    activity.finishWithAnimation();	
	}

	/**
	 * No message is shown and the lock screen stays open.
	 */
	@Override
	public void onFailure(Object responseText) {
	
	}
}
