/*
 * Handles a successful Volley string response. It decrypts the body with DesUtil and passes the
 * plain text to onSuccess. If decryption throws, the listener gets the fixed server-error text
 * through onFailure instead.
 */
package com.melvitix.jnbankphone.core.http;

import com.melvitix.jnbankphone.core.dialog.LogUtil;
import com.android.volley.Response;
import com.melvitix.jnbankphone.core.view.DesUtil;

class HttpStringResponseListener implements Response.Listener<String> {

    final HttpManager manager;

    private final ResponseListener listener;

    HttpStringResponseListener(final HttpManager manager, final ResponseListener listener) {

        this.manager = manager;

        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {

        // 解密返回值
        try {
            // Decryption runs first, so only decrypted text is logged and delivered.
            response = DesUtil.decrypt(response);
        } catch (Exception e) {

            e.printStackTrace();

            LogUtil.logVerbose(manager.tag, "http数据请求结束！");

            // A body that cannot be decrypted counts as a failure even though the HTTP request
            // itself succeeded.
            listener.onFailure("服务器通信异常,请稍后重试!");

            return;
        }

        // log记录

        LogUtil.logVerbose(manager.tag, "http数据请求结束！");

        LogUtil.logVerbose(manager.tag, "请求结果：" + response);

        listener.onSuccess(response);
    }
}
