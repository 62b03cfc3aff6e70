/*
 * Handles the OpenEacno.do reply sent by TransPwdSubmitCallback. It builds a new SessionState from
 * the reply, installs it on the shared constant and opens OpenAccountBindCardActivity. It then
 * finishes the static TransPwdSettingActivity instance, if it is still alive, and the owning
 * activity. Failure only closes the dialog and refreshes the session.
 */
package com.melvitix.jnbankphone.system.register;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.model.SessionState;

class OpenEacnoResultCallback implements ResponseListener {

    OpenEacnoResultCallback(TransPwdSubmitCallback submitCallback) {
        this.parent = submitCallback;
    }

    @Override
    public void onSuccess(Object response) {
        this.parent.owner.loadingDialog.dismiss();
        JSONObject json = JsonUtil.parseObject((String)response);
        SessionState state = new SessionState();
        // The reply's field names map onto setters with different names, for example LoginId into
        // setStatus and eAcct into setResponse. Readers of the session must use the matching
        // getters.
        state.setStatus(JsonUtil.getStringField(json, "LoginId"));
        state.setTheme(JsonUtil.getStringField(json, "name"));
        state.setSkin(JsonUtil.getStringField(json, "lastLoginTime"));
        state.setMode(JsonUtil.getStringField(json, "loginTimes"));
        state.setLocale(JsonUtil.getStringField(json, "loginTimes"));
        state.setLanguage(JsonUtil.getStringField(json, "gender"));
        state.setHint(JsonUtil.getStringField(json, "mobilePhone"));
        // getBoolean returns a Boolean that is null for a missing key, so booleanValue throws
        // NullPointerException unless isOpenAccount, hasTxCard and hasCzCard are all present in
        // the reply.
        state.setDirty(json.getBoolean("isOpenAccount").booleanValue());
        state.setVisible(json.getBoolean("hasTxCard").booleanValue());
        state.setEnabled(json.getBoolean("hasCzCard").booleanValue());
        state.setToken(JsonUtil.getStringField(json, "uploadIdentity"));
        state.setUserId(JsonUtil.getStringField(json, "virtualAcNo"));
        state.setResponse(JsonUtil.getStringField(json, "eAcct"));
        state.setRefreshing(true);
        this.parent.owner.constant.setSession(state);
        this.parent.owner.constant.setBusy(true);
        this.parent.owner.startActivityWithBundle(OpenAccountBindCardActivity.class, null);
        // currentActivity is a static reference. It is finished only when it is non-null and not
        // already finishing, which avoids a second finish on an instance that is already closing.
        if(TransPwdSettingActivity.currentActivity != null && !TransPwdSettingActivity.currentActivity.isFinishing()){
            TransPwdSettingActivity.currentActivity.finish();
        }
        this.parent.owner.finish();
    }

    @Override
    public void onFailure(Object response) {
        this.parent.owner.loadingDialog.dismiss();
        this.parent.owner.refreshSession();
    }

    final TransPwdSubmitCallback parent;

}
