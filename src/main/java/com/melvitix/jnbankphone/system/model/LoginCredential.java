/*
 * Holds a user id, password and device id as strings. Setters store values unchanged and getters
 * return them, so each field is null until set.
 */
package com.melvitix.jnbankphone.system.model;

public class LoginCredential {

    private String userId;
    private String password;
    private String deviceId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
