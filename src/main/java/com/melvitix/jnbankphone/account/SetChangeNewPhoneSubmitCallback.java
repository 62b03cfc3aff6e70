/*
 * Handles the reply to submitting a new bound phone number. A non-empty JSON reply makes it record
 * the typed number in Constant.stringH, broadcast reset_result, open
 * SetChangePhoneSuccessActivity, finish the screen, clear the stored lock_key and update the
 * session's phone. Failure resets the code timer and refreshes the session.
 */
package com.melvitix.jnbankphone.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.Constant;

import java.util.Map;

class SetChangeNewPhoneSubmitCallback implements ResponseListener {
    
    final SetChangeNewPhoneActivity owner;
    
    /**
     * Request parameters supplied by the activity; onSuccess reads its MobilePhone entry.
     */
    @SuppressWarnings("rawtypes")
	private final Map params;

	@SuppressWarnings("rawtypes")
	SetChangeNewPhoneSubmitCallback(SetChangeNewPhoneActivity owner,
            Map params) {

        this.owner = owner;
        this.params = params;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
    	
        // The dialog is dismissed before the reply is checked, so it closes even when the reply
        // turns out empty.
        owner.loadingDialog.dismiss();
        JSONObject resp = JsonUtil.toJsonObject((String) respMsg);
        // The success steps run only when the reply parses to a non-null JSON object with at least
        // one key; otherwise the screen stays open with nothing else changed.
        if(resp!=null&&resp.size()>0){
			String oldPhoneNumber = (String) params.get("MobilePhone");
            Bundle bundle = new Bundle();
            // Constant.stringH is a static field, so the typed number stays readable after this
            // activity finishes.
            Constant.stringH = owner.phoneInput.getText().toString();
            bundle.putString("NewMobilePhone", owner.phoneInput.getText().toString());
            owner.sendBroadcast(new Intent("reset_result"));
            owner.startActivityWithBundle(SetChangePhoneSuccessActivity.class, null);
            owner.finish();
            SharedPreferences preferences = owner.getSharedPreferences("lock",
    				Context.MODE_PRIVATE);
    		Editor editor = preferences.edit();
    		// Putting null for a key in a SharedPreferences editor removes it, so lock_key is
    		// cleared; commit writes the change synchronously.
    		editor.putString("lock_key", null);
    		editor.commit();
            // The session phone is set from the MobilePhone entry of the constructor params, not
            // from the phoneInput text.
            owner.activity.constant.getSession().setMobilePhone(oldPhoneNumber);
        }
    }
    
    @Override
    public void onFailure(Object respMsg) {

        // Failure resets the code timer, then refreshes the session.
        owner.codeTimer.cancelAndReset();
		owner.refreshSession();
    }
}
