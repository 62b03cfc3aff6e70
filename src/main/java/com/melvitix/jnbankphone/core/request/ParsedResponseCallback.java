/*
 * Bridges HttpRequestManager replies for postFormRaw and behaves the same as JsonResponseCallback.
 * Successes reach handleResponse only when a listener exists, so with no listener a reply is
 * dropped unseen. Failures are cast to String for showErrorDialog.
 */
package com.melvitix.jnbankphone.core.request;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class ParsedResponseCallback implements ResponseListener{
	final RequestHelper owner;
	private final boolean showError;
	private final ResponseListener listener;
	
	ParsedResponseCallback(RequestHelper owner,ResponseListener listener, boolean showError){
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
