/*
 * Delivers deferred upload results on its Looper's thread: message 1 feeds the stored body, flag
 * and listener to handleResponse; message 2 gives the stored listener a fixed failure text.
 */
package com.melvitix.jnbankphone.core.request;

import android.os.Handler;
import android.os.Message;

/**
 * 处理待处理响应和上传失败消息的Handler
 *
 */
class RetryHandler extends Handler {
	final RequestHelper owner;
	
	RetryHandler(RequestHelper owner){
		this.owner = owner;
	}

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
		case 1:
			owner.handleResponse(owner.pendingUrl,owner.pendingShowError,owner.pendingListener);
			break;
		case 2:
			owner.pendingListener.onFailure("showerror_上传失败");
			break;
		default:
			break;
		}
    }
}
