/*
 * Holds a single token string; null until setToken is called.
 */
package com.melvitix.jnbankphone.system.model;

public class SessionToken {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
