/*
 * Serves as the dialog listener that showErrorDialog passes to DialogUtil.showIconDialog. Its
 * message is the error text as received, before any hint replaces it, so onSuccess can still match
 * the timeout or exit resource string and open LoginActivity. Any other message, and every
 * onFailure, does nothing.
 */
package com.melvitix.jnbankphone.core.request;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.system.login.LoginActivity;

class LoginRedirectCallback implements ResponseListener{
	
	final RequestHelper owner;
	private final BaseFragmentActivity activity;
	private final String message;
	
	LoginRedirectCallback(RequestHelper owner,BaseFragmentActivity activity, String message){
		this.owner = owner;
		this.activity = activity;
		this.message = message;
	}
	
	@Override
	public void onSuccess(Object data) {
		if(activity.getResources().getString(R.string.timeout).equals(message)){
			// 超时情况下，跳转到登录页面
			activity.startActivityWithBundle(LoginActivity.class, null);
		}
		if(activity.getResources().getString(R.string.exit).equals(message)){
			activity.startActivityWithBundle(LoginActivity.class, null);
		}
		return;
	}
	
	@Override
	public void onFailure(Object data) {
		return;
	}
}
