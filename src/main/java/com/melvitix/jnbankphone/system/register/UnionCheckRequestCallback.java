/*
 * Receives a key from a preceding request and sends CheckCard.do with the card number without
 * spaces, the phone number, the bank name from smsParam, the SMS code, responseText and the
 * password encrypted with that key. UnionCheckResponseCallback handles the reply.
 */
package com.melvitix.jnbankphone.system.register;

import java.util.HashMap;
import java.util.Map;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

class UnionCheckRequestCallback implements ResponseListener {
	final BindCardActivity host;

	UnionCheckRequestCallback(BindCardActivity activity1) {
		host = activity1;
	}

	@Override
	public void onSuccess(Object result) {
		String key = (String) result;

		Map<String, String> params = new HashMap<String, String>();
		params.put("AcNo", AppUtils.removeSpaces(host.bankCardEdit.getText().toString()));
		params.put("MobilePhone", host.mobilePhoneEdit.getText().toString());
		params.put("AcOpenName", host.smsParam);
		params.put("_pTokenName", host.phoneVerifyCodeEdit.getText().toString());
		params.put("_tokenName", host.responseText);
		// TransPassword is encrypted with the key received here, so it differs between requests.
		params.put("TransPassword", host.transPwdEdit.getSecurityText(key));
		
		host.sendSilentRequest("CheckCard.do", params, true, new UnionCheckResponseCallback(this));
	}

	@Override
	public void onFailure(Object error) {
	}
}
