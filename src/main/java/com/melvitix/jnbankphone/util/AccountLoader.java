/*
 * Sends two silent requests for the activity's current session. loadSmartDepositGains sends
 * QuerySmartDepositGains.do, handled by BalanceCallback, and loadBindAccounts sends
 * BindAcctListQry.do, handled by AccountListCallback. Each listener writes its parsed data into
 * the session it was given and then calls the caller's callback. registerRefresher and query both
 * only start the gains request.
 */
package com.melvitix.jnbankphone.util;

import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.system.model.TransferRecord;

import java.util.ArrayList;
import java.util.List;

public class AccountLoader {

	private List<TransferRecord> accounts = new ArrayList<TransferRecord>();

	public void loadSmartDepositGains(BaseFragmentActivity activity, BaseFragmentActivity.ActivityResultCallback callback){
		// The session is read once here, and the response is written into that same object.
		SessionState session = activity.constant.getSession();
		activity.sendSilentRequest("QuerySmartDepositGains.do", null, true, new BalanceCallback(this, session, callback));
	}
	
	public void loadBindAccounts(BaseFragmentActivity activity, BaseFragmentActivity.ActivityResultCallback callback){
		SessionState session = activity.constant.getSession();
		activity.sendSilentRequest("BindAcctListQry.do", null, true, new AccountListCallback(this, session, callback));
	}

	public void registerRefresher(BaseFragmentActivity activity, BaseFragmentActivity.ActivityResultCallback callback){
		loadSmartDepositGains(activity, callback);
	}

	public void query(BaseFragmentActivity activity, BaseFragmentActivity.ActivityResultCallback callback){
		loadSmartDepositGains(activity, callback);
	}

}
