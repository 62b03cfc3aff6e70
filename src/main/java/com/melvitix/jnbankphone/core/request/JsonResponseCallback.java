/*
 * Bridges HttpRequestManager replies for postForm into RequestHelper. A success goes to
 * handleResponse only when a listener exists. A failure, which must be a String for the cast,
 * first goes through showErrorDialog and then to the listener.
 */
package com.melvitix.jnbankphone.core.request;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class JsonResponseCallback implements ResponseListener{
	final RequestHelper owner;
	private final boolean showError;
	private final ResponseListener listener;
	
	JsonResponseCallback(RequestHelper owner,ResponseListener listener, boolean showError){
		this.owner = owner;
		this.listener = listener;
		this.showError = showError;
	}
	
	@Override
	public void onSuccess(Object data) {
		if(listener != null){
			owner.handleResponse(data, showError, listener);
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
