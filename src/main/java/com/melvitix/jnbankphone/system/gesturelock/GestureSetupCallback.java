/*
 * Handles the server reply after LockSetupActivity submits a new gesture pattern. On success it
 * hides the loading dialog and reads "setGestrueFlag" from the extras of the intent that opened
 * the setup page. "1" leads to identity check, "2" leads to card binding, and no extras at all
 * leads to MainActivity. On failure it shows the set-failure text under the pattern.
 */
package com.melvitix.jnbankphone.system.gesturelock;

import android.content.Intent;
import android.os.Bundle;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.system.register.IdentityCheckActivity;
import com.melvitix.jnbankphone.system.register.OpenAccountBindCardActivity;

/**绘制解锁回调函数 **/
class GestureSetupCallback implements ResponseListener {

	final LockSetupActivity activity;

	GestureSetupCallback(LockSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object content) {
		activity.activity.loadingDialog.dismiss();
		Bundle bundle = activity.getIntent().getExtras();
		// If extras exist but the flag is neither "1" nor "2", no screen is opened and the setup
		// page stays open.
		if(bundle != null){
			if("1".equals(bundle.getString("setGestrueFlag"))){
				activity.startActivityWithBundle(IdentityCheckActivity.class, null);
				activity.finishWithAnimation();
			}else if("2".equals(bundle.getString("setGestrueFlag"))){
				activity.startActivityWithBundle(OpenAccountBindCardActivity.class, null);
				activity.finishWithAnimation();
			}
		}else{
			Intent intent = new Intent(activity.activity,MainActivity.class);
			activity.startActivity(intent);
			activity.finishWithAnimation();
		}
		
	
	}

	@Override
	public void onFailure(Object responseText) {
		activity.activity.loadingDialog.dismiss();
		activity.errorText.setText(activity.getResources().getString(R.string.text_set_lock_faliure));
	}
}
