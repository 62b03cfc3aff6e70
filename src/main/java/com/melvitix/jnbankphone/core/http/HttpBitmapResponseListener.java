/*
 * Connects Volley's bitmap response callback to the app's ResponseListener. Each decoded Bitmap
 * that reaches onResponse is handed to onSuccess as it is.
 */
package com.melvitix.jnbankphone.core.http;

import android.graphics.Bitmap;

import com.android.volley.Response;

class HttpBitmapResponseListener implements Response.Listener<Bitmap> {

    final HttpManager manager;

    private final ResponseListener listener;

    HttpBitmapResponseListener(final HttpManager manager, final ResponseListener listener) {

        this.manager = manager;

        this.listener = listener;
    }

    @Override
    public void onResponse(final Bitmap response) {

        listener.onSuccess(response);
    }
}
