/*
 * Wraps Volley's HurlStack so cookie handling happens at the transport layer, below every request
 * type; the header text and its rebuild belong to HttpRequestManager.
 */
package com.melvitix.jnbankphone.core.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the kept session cookie with every request of the queue and keeps the Set-Cookie of every
 * reply, images included.
 */
class SessionCookieStack extends HurlStack {

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // Copied into a new map so the caller's header map is not changed.
        Map<String, String> headers = new HashMap<String, String>(additionalHeaders);
        // An empty header means no cookie has been kept yet, so none is sent.
        if (!"".equals(HttpRequestManager.COOKIE_HEADER)) {
            headers.put("Cookie", HttpRequestManager.COOKIE_HEADER);
        }
        HttpResponse response = super.executeRequest(request, headers);
        // Each Set-Cookie header is kept in turn, so a reply that carries several of them updates
        // several names.
        for (Header header : response.getHeaders()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
                HttpRequestManager.keepCookie(header.getValue());
            }
        }
        return response;
    }
}
