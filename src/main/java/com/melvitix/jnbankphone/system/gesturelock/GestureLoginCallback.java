/*
 * Handles the server reply to a gesture-pattern login made from LockActivity. On success it resets
 * shared static values in Constant, copies the response fields into a new SessionState and stores
 * it on the host's constant object, and clears the stored failure count in the "lock" preferences.
 * It then routes the user by the response flags: no open account, no hasTxCard card, or fully set
 * up. On failure it shows the message and re-enables drawing. Only the exact wrong-gesture message
 * takes one attempt off the count of remaining tries.
 */
package com.melvitix.jnbankphone.system.gesturelock;

import android.app.Activity;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.system.login.LoginActivity;
import com.melvitix.jnbankphone.system.register.IdentityCheckActivity;
import com.melvitix.jnbankphone.system.register.OpenAccountBindCardActivity;
import com.melvitix.jnbankphone.util.Constant;

/** 手势密码登录回调类**/
class GestureLoginCallback implements ResponseListener {

	final LockActivity activity;
	GestureLoginCallback(LockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object content) {
		activity.activity.loadingDialog.dismiss();
		// Shared statics are reset first, so nothing from an earlier session survives.
		// eAcctStatus stays "U" unless a card exists and eAcct is present.
		Constant.eAcctStatus="U";
		Constant.uploadIdentity = "";
		Constant.mobilePhone = "";
		// content must be the raw JSON string; the cast throws ClassCastException for any other
		// type.
		JSONObject response = JsonUtil.parseObject((String) content);
		JSONObject eAcct = response.getJSONObject("eAcct");
		SessionState state = new SessionState();
		state.setStatus(JsonUtil.getString(response, "LoginId"));
		state.setTheme(JsonUtil.getString(response, "name"));
		state.setSkin(JsonUtil.getString(response, "lastLoginTime"));
		state.setMode(JsonUtil.getString(response, "loginTimes"));
		state.setLocale(JsonUtil.getString(response, "loginTimes"));
		state.setLanguage(JsonUtil.getString(response, "gender"));
		state.setHint(JsonUtil.getString(response, "mobilePhone"));
		state.setBranchCode(JsonUtil.getString(response, "guideFlag"));
		// fastjson returns Boolean objects for these flags, and they are unboxed here and in the
		// routing below, so the response must carry isOpenAccount, hasTxCard and hasCzCard.
		state.setDirty(response.getBoolean("isOpenAccount"));
		state.setVisible(response.getBoolean("hasTxCard"));
		state.setEnabled(response.getBoolean("hasCzCard"));
		state.setToken(JsonUtil.getString(response, "uploadIdentity"));
		Constant.uploadIdentity = JsonUtil.getString(response, "uploadIdentity");
		Constant.mobilePhone = JsonUtil.getString(response, "mobilePhone");
		state.setUserId(JsonUtil.getString(response, "virtualAcNo"));
		state.setResponse(JsonUtil.getString(response, "eAcct"));
		// The account status is read only when some card exists; for example hasTxCard false,
		// hasCzCard true and eAcct {"status":"N"} gives "N", while no card leaves "U".
		if(response.getBoolean("hasTxCard") || response.getBoolean("hasCzCard")){
			if(eAcct != null){
		        Constant.eAcctStatus = eAcct.getString("status");
			}
		}
		state.setRefreshing(true);
		// The session and busy flag go on the shared constant object of the host activity, so
		// later screens read the logged-in state from there.
		activity.activity.constant.setSession(state);
		activity.activity.constant.setBusy(true);
		activity.setResult(101);
		//登录成功，清除登录密码失败次数
		SharedPreferences gs = activity.getSharedPreferences("lock", Activity.MODE_PRIVATE);
		// Removing the count makes the next wrong gesture start again from the default of 5 read
		// in onFailure.
		gs.edit().remove("count").commit();
		activity.setResult(101);
		// The account check comes first: without an open account the user goes to identity check
		// even if card flags are set; with an account but no hasTxCard they go to card binding.
		if(!response.getBoolean("isOpenAccount")){
			activity.finishWithAnimation();
			activity.startActivityWithBundle(IdentityCheckActivity.class, null);	//用户未进行绑卡开户
		}else{
			if(!response.getBoolean("hasTxCard")){
				activity.finishWithAnimation();
				activity.startActivityWithBundle(OpenAccountBindCardActivity.class, null);	//用户未进行绑定银行卡
			} else{
				activity.getIntent();
				activity.finish();	//用户进行过开户绑卡，成功登录
			}
		}
		
	}

	@Override
	public void onFailure(Object responseText) {
		activity.errorMessageView.setText(String.valueOf(responseText));
		activity.activity.loadingDialog.dismiss();
		activity.lockPatternView.clearPattern();
		activity.lockPatternView.enableInput();
		// Only this exact server text counts as a wrong gesture; any other failure is just shown,
		// and the count is left as it was.
		if("Hi,手势登录密码出错啦".equals(String.valueOf(responseText))){
			SharedPreferences gs = activity.getSharedPreferences("lock", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor =gs.edit(); 
			// Worked example: with no stored count the first miss reads 5, saves 4 and shows
			// "还有4次机会"; the fifth miss saves 0.
			int count = gs.getInt("count", 5);
			count--;
			editor.putInt("count", count).commit();
			activity.errorMessageView.setText(responseText+",还有" + count + "次机会");
			if(count == 0){
				// clear() empties the whole "lock" file, lock_key included, so after five misses
				// the user must log in with the full login page.
				editor.clear().commit();
				activity.startActivityWithBundle(LoginActivity.class, null);
				activity.finish();
			}
		}
	}
}
