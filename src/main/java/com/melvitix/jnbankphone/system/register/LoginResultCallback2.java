/*
 * Completes the login that follows registration. It saves the transformed phone number in
 * preferences, builds a SessionState from the login2.do reply and installs it on the shared
 * constant. It then opens IdentityCheckActivity and finishes RegisterActivity.
 */
package com.melvitix.jnbankphone.system.register;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.dialog.MediaConverter;
import com.melvitix.jnbankphone.core.dialog.ReverseUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.core.view.Base64Util;

class LoginResultCallback2 implements ResponseListener {

    LoginResultCallback2(LoginAfterRegisterCallback loginCallback) {
        this.parent = loginCallback;
    }

    @Override
    public void onSuccess(Object response) {
        this.parent.owner.loadingDialog.dismiss();
        String phoneNum = this.parent.owner.phoneNumInput.getText().toString();
        // The phone number is converted to bytes, Base64-encoded and passed through
        // ReverseUtil.reverse2. The value stored under username is the result of these three
        // steps, not the plain number.
        byte[] phone = MediaConverter.getInstance().stringToBytes(phoneNum);
        String base64Phone = Base64Util.encode(phone);
        String reverseNum2 = ReverseUtil.reverse2(base64Phone);
        //保存手机号
        this.parent.owner.constant.putPrefString("username", reverseNum2);
        JSONObject json = JsonUtil.parseObject((String)response);
        // Reply fields go into the SessionState setters exactly as written here, for example
        // CifName into setTheme and virtualAcNo into setUserId. Code that reads the session must
        // use the matching getters.
        SessionState state = new SessionState();
        state.setTheme(JsonUtil.getStringField(json, "CifName"));
        state.setSkin(JsonUtil.getStringField(json, "LastLoginTime"));
        state.setMode(JsonUtil.getStringField(json, "DayLoginTimes"));
        state.setLocale(JsonUtil.getStringField(json, "LoginTimes"));
        state.setLanguage(JsonUtil.getStringField(json, "Gender"));
        state.setHint(JsonUtil.getStringField(json, "mobilePhone"));
        state.setToken(JsonUtil.getStringField(json, "uploadIdentity"));
        state.setBranchCode(JsonUtil.getStringField(json, "guideFlag"));
        state.setUserId(JsonUtil.getStringField(json, "virtualAcNo"));
        state.setRefreshing(true);
        // The state is filled completely before setSession, and it is a new object until then, so
        // the shared constant never holds a half-built session.
        this.parent.owner.constant.setSession(state);
        this.parent.owner.constant.setBusy(true);
        // The next screen is started before finish, so RegisterActivity leaves the back stack only
        // after IdentityCheckActivity has been requested.
        this.parent.owner.startActivityWithBundle(IdentityCheckActivity.class, null);
        this.parent.owner.finish();
    }

    @Override
    public void onFailure(Object response) {
        // On failure the session is refreshed, the dialog closed and the SMS countdown reset.
        this.parent.owner.refreshSession();
        this.parent.owner.loadingDialog.dismiss();
        this.parent.owner.smsCountDown.cancelAndReset();
    }

    final LoginAfterRegisterCallback parent;
}
