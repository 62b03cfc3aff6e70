/*
 * Bridges replies for postData without parsing them: a success goes straight to the listener, so
 * error JSON, reject codes and HTML pages arrive as successes. A failure still passes through
 * showErrorDialog first.
 */
package com.melvitix.jnbankphone.core.request;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class RawResponseCallback implements ResponseListener{
	final RequestHelper owner;
	private final boolean showError;
	private final ResponseListener listener;
	
	RawResponseCallback(RequestHelper owner,ResponseListener listener, boolean showError){
		this.owner = owner;
		this.listener = listener;
		this.showError = showError;
	}
	
	@Override
	public void onSuccess(Object data) {
		if(listener != null){
			listener.onSuccess(data);
		}
	}

	@Override
	public void onFailure(Object data) {
		owner.showErrorDialog(owner.activity, showError, (String)data);
		if(listener != null){
			listener.onFailure(data);
		}
	}
}
