/*
 * Response listener whose success and failure callbacks both do nothing; it only keeps the
 * DepositOpenSuccessCallback it was built with.
 */
package com.melvitix.jnbankphone.system.register;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * 空实现的响应回调
 * 
 */
class HttpCallbackAdapter implements ResponseListener {

	/**
	 * 上层对象引用
	 */
	final DepositOpenSuccessCallback target;

	HttpCallbackAdapter(DepositOpenSuccessCallback target) {
		this.target = target;
	}

	@Override
	public void onSuccess(Object data) {

	}

	@Override
	public void onFailure(Object error) {

	}
}
