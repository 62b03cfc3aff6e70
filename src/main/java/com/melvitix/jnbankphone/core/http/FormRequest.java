package com.melvitix.jnbankphone.core.http;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.Map;

/**
 * A POST whose body is the given fields, form encoded.
 */
class FormRequest extends StringRequest {

    private final Map<String, String> params;

    FormRequest(String url, Map<String, String> params, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Fields the app has no value for (a key-pad field never typed in) are null: left out.
        params.values().removeAll(Collections.singleton(null));
        return params;
    }
}
