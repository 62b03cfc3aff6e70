/*
 * Holds the BindCardActivity host, but both of its response methods are empty and change no state.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class NoOpCallbackOne implements ResponseListener {
	final BindCardActivity host;

	NoOpCallbackOne(BindCardActivity host) {
		this.host = host;
	}

	@Override
	public void onSuccess(Object obj) {
	}

	@Override
	public void onFailure(Object obj) {
	}
}
