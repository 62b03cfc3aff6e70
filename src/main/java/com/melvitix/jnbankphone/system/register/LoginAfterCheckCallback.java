/*
 * Holds a request map and a bundle supplied by IdentityCheckActivity. On success it adds the
 * bundle's Password to that map and sends login2.do, with LoginResultCallback handling the reply.
 * Failure does nothing.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.Map;

/**
 * 请求成功后发起 login2.do 登录请求。
 */
class LoginAfterCheckCallback implements ResponseListener {
    final IdentityCheckActivity owner;
    private final Map map;
    private final Bundle bundle;

    LoginAfterCheckCallback(IdentityCheckActivity owner, Map map, Bundle bundle) {
        this.owner = owner;
        this.map = map;
        this.bundle = bundle;
    }

    @Override
    public void onSuccess(Object result) {
        // The caller's map is changed in place, so it still carries Password after this call.
        map.put("Password", bundle.getString("Password"));
        owner.sendSilentRequest("login2.do", map, true, new LoginResultCallback(this));
    }

    @Override
    public void onFailure(Object result) {
    }
}
