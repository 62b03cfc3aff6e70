/*
 * A result callback whose untyped payloads each implementation casts for itself.
 */
package com.melvitix.jnbankphone.core.http;

public interface ResponseListener {

    void onSuccess(Object res);

    void onFailure(Object res);

}
