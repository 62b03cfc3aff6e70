/*
 * Reports every Volley error to the listener as the same fixed server-communication message. It
 * does not log and does not look at the error.
 */
package com.melvitix.jnbankphone.core.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HttpNetworkErrorListener implements Response.ErrorListener {

    final HttpManager manager;

    private final ResponseListener listener;

    HttpNetworkErrorListener(final HttpManager manager, final ResponseListener listener) {

        this.manager = manager;

        this.listener = listener;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {

        listener.onFailure("服务器通信异常,请稍后重试!");
    }
}
