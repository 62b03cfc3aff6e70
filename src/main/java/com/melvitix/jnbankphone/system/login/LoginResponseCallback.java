/*
 * Finishes a login once login.do answers. It saves or clears the remembered username, then copies
 * the reply's JSON fields into a new SessionState and into Constant statics. It marks the session
 * active and sets result 101. It then picks the next screen: gesture setup for an unopened account
 * (type "1") or a missing debit card (type "2"), the gesture check when gestures are on, or else
 * the main screen.
 */
package com.melvitix.jnbankphone.system.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.dialog.MediaConverter;
import com.melvitix.jnbankphone.core.dialog.ReverseUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.core.view.Base64Util;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.Constant;

/**
 * Listener for login response.
 */
class LoginResponseCallback implements ResponseListener {
    /**
     * Reached through the submit callback, which holds the activity and the request parameters.
     */
    final LoginSubmitCallback loginCallback;

    LoginResponseCallback(LoginSubmitCallback callback) {
        loginCallback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        loginCallback.loginActivity.loadingDialog.dismiss();
        // Encoding runs string to bytes, Base64, then ReverseUtil.reverse2, which mirrors the
        // decoding in LoginActivity.initViews.
        if (loginCallback.loginActivity.rememberUsername){
            String username = loginCallback.loginActivity.usernameInput.getText().toString();
            byte[] usernametext = MediaConverter.getInstance().stringToBytes(username);
            String usernameone = Base64Util.encode(usernametext);
            usernameone = ReverseUtil.reverse2(usernameone);
            loginCallback.loginActivity.app.putPrefString("username", usernameone);
        } else {
            loginCallback.loginActivity.app.putPrefString("username", "");
        }

        String string = (String) result;
        JSONObject json = JsonUtil.parse(string);
        JSONObject eAcct = json.getJSONObject("eAcct");
        SessionState session = new SessionState();
        // Emptied first, so eAcctStatus stays empty unless the card check below sets it, rather
        // than keeping an earlier login's value.
        Constant.eAcctStatus="";
        Constant.uploadIdentity="";
        Constant.mobilePhone="";
        session.setStatus(JsonUtil.getString(json, "LoginId"));// LoginId
        session.setTheme(JsonUtil.getString(json, "name")); // 姓名
        session.setSkin(JsonUtil.getString(json, "lastLoginTime")); // 最近一次登录时间
        session.setMode(JsonUtil.getString(json, "loginTimes")); // 登录次数
        session.setLocale(JsonUtil.getString(json, "loginTimes")); // 登录次数
        session.setLanguage(JsonUtil.getString(json, "gender")); // 性别
        session.setHint(JsonUtil.getString(json, "mobilePhone")); // 手机号码
        session.setDirty(Boolean.valueOf(json.getBoolean("isOpenAccount")).booleanValue()); // 是否开户成功
        session.setBranchCode(JsonUtil.getString(json, "guideFlag")); // 引导标志
        session.setVisible(Boolean.valueOf(json.getBoolean("hasTxCard")).booleanValue()); // 是否绑定借记卡
        session.setEnabled(Boolean.valueOf(json.getBoolean("hasCzCard")).booleanValue()); // 是否绑定存折
        // Both card flags are read, since | does not short-circuit. The status is copied only when
        // at least one flag is true and eAcct is present. Example: hasTxCard false, hasCzCard true
        // and eAcct present sets it.
        if((json.getBoolean("hasTxCard") | json.getBoolean("hasCzCard")) && eAcct != null ){
            Constant.eAcctStatus=eAcct.getString("status");;
        }
        session.setToken(JsonUtil.getString(json, "uploadIdentity"));
        Constant.uploadIdentity=JsonUtil.getString(json, "uploadIdentity");
        Constant.mobilePhone=JsonUtil.getString(json, "mobilePhone");
        session.setUserId(JsonUtil.getString(json, "virtualAcNo")); // 虚账号
        session.setResponse(JsonUtil.getString(json, "eAcct")); // eAcct
        session.setRefreshing(true);
        loginCallback.loginActivity.activity.constant.setSession(session);
        loginCallback.loginActivity.activity.constant.setBusy(true);
        loginCallback.loginActivity.setResult(101);

        SharedPreferences preferences = loginCallback.loginActivity.getSharedPreferences("lock", Context.MODE_PRIVATE);
        // Removing "count" from the lock preferences resets that stored value after each
        // successful login.
        preferences.edit().remove("count").commit();
        boolean isShowWarnSetGes = preferences.getBoolean("ISOPENGES", true);
        String linetwo=preferences.getString("lock_key", null);
        Bundle bundle=new Bundle();
        boolean warnInfo = true ;
        // warnInfo just mirrors ISOPENGES, which defaults to true when never stored.
        if(isShowWarnSetGes)
            warnInfo = true;
        else
            warnInfo = false;
        bundle.putBoolean("isShowWarnSetGes", warnInfo);

        // Branch order matters: an unopened account wins over a missing debit card, and only an
        // account with both reaches the gesture check. Example: isOpenAccount true with hasTxCard
        // false gives type "2".
        if(!json.getBoolean("isOpenAccount")){
            //未开户
            loginCallback.loginActivity.gestureSetupType = "1";
            loginCallback.loginActivity.handleGestureSetup();
        }else if(!json.getBoolean("hasTxCard")){//没有绑卡
            loginCallback.loginActivity.gestureSetupType = "2";
            loginCallback.loginActivity.handleGestureSetup();
        }else{
            if(warnInfo)//查看是否开启手势密码
            {
                loginCallback.loginActivity.handleGestureUnlock();
            }
            else
            {
                Intent i = null;
                // Only entrance modes 0 and 3 open the main screen; any other value starts nothing
                // and leaves the user here.
                switch (loginCallback.loginActivity.entranceMode){
                    case LoginActivity.ENTRANCE_NORMAL:
                        i = new Intent(loginCallback.loginActivity.activity, MainActivity.class);
                        loginCallback.loginActivity. startActivity(i);
                        break;
                    case LoginActivity.ENTRANCE_CHANGE_USER:
                        i = new Intent(loginCallback.loginActivity.activity, MainActivity.class);
                        loginCallback.loginActivity. startActivity(i);
                        break;
                }
            }
        }
    }

    @Override
    public void onFailure(Object result) {
        // A failed login fetches a new captcha, which also clears the typed code.
        loginCallback.loginActivity.refreshCaptcha();
    }
}
