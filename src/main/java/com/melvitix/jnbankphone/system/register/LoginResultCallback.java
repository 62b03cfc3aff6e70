/*
 * Turns the login2.do reply into a new SessionState, stores it through the activity's constant and
 * opens TransPwdSettingActivity with the entered ID number and name. Each reply key goes into a
 * setter with a different name: CifName to theme, LastLoginTime to skin, DayLoginTimes to mode,
 * LoginTimes to locale and Gender to language. Likewise mobilePhone goes to hint, uploadIdentity
 * to token, guideFlag to branchCode and virtualAcNo to userId.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;

/**
 * 登录结果回调。
 * 保存 SessionState 后跳转交易密码设置页。
 */
class LoginResultCallback implements ResponseListener {
    final LoginAfterCheckCallback owner;

    LoginResultCallback(LoginAfterCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        owner.owner.loadingDialog.dismiss();
        JSONObject object = JsonUtil.parseObject((String) result);
        SessionState sessionState = new SessionState();
        sessionState.setTheme(JsonUtil.getString(object, "CifName"));
        sessionState.setSkin(JsonUtil.getString(object, "LastLoginTime"));
        sessionState.setMode(JsonUtil.getString(object, "DayLoginTimes"));
        sessionState.setLocale(JsonUtil.getString(object, "LoginTimes"));
        sessionState.setLanguage(JsonUtil.getString(object, "Gender"));
        sessionState.setHint(JsonUtil.getString(object, "mobilePhone"));
        sessionState.setToken(JsonUtil.getString(object, "uploadIdentity"));
        sessionState.setBranchCode(JsonUtil.getString(object, "guideFlag"));
        // userId holds virtualAcNo; the result callbacks in this package read getUserId() as the
        // AccNo they pass to the next screen.
        sessionState.setUserId(JsonUtil.getString(object, "virtualAcNo"));
        sessionState.setRefreshing(true);
        // The session is stored and the busy flag raised before TransPwdSettingActivity is started
        // and this screen finished.
        owner.owner.constant.setSession(sessionState);
        owner.owner.constant.setBusy(true);
        Bundle bundle = new Bundle();
        bundle.putString("IdNo", owner.owner.idCardEdit.getText().toString());
        bundle.putString("CifName", owner.owner.userNameEdit.getText().toString());
        owner.owner.startActivityWithBundle(TransPwdSettingActivity.class, bundle);
        owner.owner.finish();
    }

    @Override
    public void onFailure(Object result) {
        owner.owner.refreshSession();
        owner.owner.loadingDialog.dismiss();
    }
}
