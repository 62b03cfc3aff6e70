/*
 * Turns any Volley error into one user-facing failure. It logs the error under the HttpManager's
 * tag, then reports a fixed "server communication error, please retry later" text to the listener.
 */
package com.melvitix.jnbankphone.core.http;

import com.melvitix.jnbankphone.core.dialog.LogUtil;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class HttpErrorListener implements Response.ErrorListener {

    final HttpManager manager;

    private final ResponseListener listener;

    HttpErrorListener(final HttpManager manager, final ResponseListener listener) {

        this.manager = manager;

        this.listener = listener;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {

        // 记录日志

        LogUtil.logVerbose(manager.tag, "http数据请求错误！");

        LogUtil.logError(manager.tag, "错误信息：" + error.getMessage());

        // Both branches send the same text, so the caller never sees Volley's own error message.
        if (null == error || null == error.getMessage()) {

            listener.onFailure("服务器通信异常,请稍后重试!");

            return;
        }

        listener.onFailure("服务器通信异常,请稍后重试!");
    }
}
