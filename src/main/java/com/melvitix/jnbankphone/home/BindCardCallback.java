/*
 * After the bind-card prompt, opens BindCardActivity with extras chosen from the counts
 * AccountDetailCallback stored. No accounts in either list sends withdrawZero 00. TxList accounts
 * without CzList ones send 01 plus the bank number and InnerFlag. When CzList has entries, no
 * screen opens.
 */
package com.melvitix.jnbankphone.home;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.system.register.BindCardActivity;

/**
 * 提示绑定充值卡后，跳转到绑卡页面
 */
class BindCardCallback implements ResponseListener {
	
	final CardCheckCallback callback;
	BindCardCallback(CardCheckCallback va) {
		callback = va ;
	}

	@Override
	public void onSuccess(Object object) {
		Bundle bundle;
		if (callback.fragment.fundCount == 0 && callback.fragment.ylcCount == 0) {
			bundle = new Bundle();
			bundle.putString("Actype", "1");
			bundle.putString("withdrawZero", "00");
			callback.fragment.activity.startActivityWithBundle(BindCardActivity.class, bundle);
		} else if (callback.fragment.fundCount != 0 && callback.fragment.ylcCount == 0) {
			bundle = new Bundle();
			bundle.putString("Actype", "1");
			// productState and bindAcNo hold the no and innerFlag of the TxList row that
			// AccountDetailCallback used.
			bundle.putString("bankNo", callback.fragment.productState);
			bundle.putString("withdrawZero", "01");
			bundle.putString("InnerFlag", callback.fragment.bindAcNo);
			callback.fragment.activity.startActivityWithBundle(BindCardActivity.class, bundle);
		}
	}

	@Override
	public void onFailure(Object object) {
		
	}

}
