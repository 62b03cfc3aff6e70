package com.melvitix.jnbankphone.system.model;

public class LoginCredential {

    private String userId;
    private String password;
    private String deviceId;

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
