package com.melvitix.jnbankphone.core.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one request queue of the app. A manager is built per screen, the queue outlives them;
 * its replies are delivered on the main looper.
 */
public class HttpManager {

    /** Tag of this manager's log lines. */
    String tag = getClass().getSimpleName();

    static RequestQueue requestQueue;

    HttpManager(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new SessionCookieStack());
        }
    }
}
