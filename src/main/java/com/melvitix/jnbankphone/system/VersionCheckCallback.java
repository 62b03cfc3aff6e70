/*
 * Handles the PhoneVersionQuery.do reply for AboutActivity. It dismisses the loading dialog,
 * parses the version code and copies the update fields into a new updateInfo record. The update
 * dialog appears only when the server code exceeds the installed code; otherwise a message says
 * the app is current. A failed request only dismisses the dialog.
 */
package com.melvitix.jnbankphone.system;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.AppInfoUtils;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.model.SimpleRecord;
import com.melvitix.jnbankphone.util.AppUpdater;

// Compares the server's version with the installed one and offers the update
class VersionCheckCallback implements ResponseListener{
	
	final AboutActivity activity;
	
	VersionCheckCallback(AboutActivity act){
		activity = act;
	}

	@Override
	public void onSuccess(Object response) {
		activity.loadingDialog.dismiss();
		JSONObject object = JsonUtil.toJson((String)response);
		int result =0;
        
        // An empty VersionCode counts as 0, so no update is offered against an installed code of
        // zero or more. Non-numeric text makes parseInt throw.
        if ("".equals(JsonUtil.getValue(object, "VersionCode")))  {
            result = 0;
        } else {
            result = 
                Integer.parseInt(JsonUtil.getValue(object, "VersionCode"));
        }
		
		// The seven reply fields go into SimpleRecord's generic setters; for example, ApkURL goes
		// to name and JumpURL to note.
		activity.updateInfo = new SimpleRecord();
		activity.updateInfo.setKind(JsonUtil.getValue(object, "VersionName"));
		activity.updateInfo.setName(JsonUtil.getValue(object, "ApkURL"));
		activity.updateInfo.setId(JsonUtil.getValue(object, "IsForcedUpdate"));
		activity.updateInfo.setValue(JsonUtil.getValue(object, "UpdateHint"));
		activity.updateInfo.setLabel(JsonUtil.getValue(object, "JumpFlag"));
		activity.updateInfo.setText(JsonUtil.getValue(object, "ImageBigURL"));
		activity.updateInfo.setNote(JsonUtil.getValue(object, "JumpURL"));
		
        // Server code 12 against installed 11 opens the update dialog, while 11 against 11 shows
        // the message.
        if (result > AppInfoUtils.getVersionCode(activity.appContext)) {
            new AppUpdater(activity.activity).showUpdateDialog(activity.updateInfo, new UpdateDismissCallback(this));
        } else {
            DialogUtil.showMessage((Context) activity.activity, (Object) "当前已经是最新版本");
        }
	}

	@Override
	public void onFailure(Object response) {
		activity.loadingDialog.dismiss();
	}

}
