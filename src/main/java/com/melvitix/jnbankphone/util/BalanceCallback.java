/*
 * Handles a QuerySmartDepositGains.do response. On success with text, it stores the Balance field
 * on the session through setSessionId and then calls the callback. On failure it calls the
 * callback without changing the session.
 */
package com.melvitix.jnbankphone.util;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.model.SessionState;
import org.apache.commons.lang3.StringUtils;

class BalanceCallback implements ResponseListener{
	
	final AccountLoader outer;
	
	private final SessionState account;
	private final BaseFragmentActivity.ActivityResultCallback callback;
	
	BalanceCallback(AccountLoader outer, SessionState account, BaseFragmentActivity.ActivityResultCallback callback){
		this.outer = outer;
		this.account = account;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(Object result) {
		// Only text accepted by StringUtils.isNotEmpty is parsed. Otherwise the callback is never notified.
		// The result must be a String for the cast.
		if(result != null && StringUtils.isNotEmpty(result.toString())){
			JSONObject jsonObj = JsonUtil.parseObject((String)result);
			// getString gives null when Balance is absent, and that null still replaces any
			// earlier session id.
			String sessionId = jsonObj.getString("Balance");
			account.setSessionId(sessionId);
			callback.onResultReceived();
		}
	}

	@Override
	public void onFailure(Object error) {
		// Notifying on failure too lets the caller carry on after a failed request, with the
		// session keeping its previous value.
		callback.onResultReceived();
	}
}
