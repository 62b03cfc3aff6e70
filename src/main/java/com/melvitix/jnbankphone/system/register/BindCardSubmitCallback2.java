/*
 * Receives a key from a preceding request, then builds and sends the BindCardNewAdd.do request
 * from the fields BindCardActivity collected. The card password is encrypted with that key, and
 * BindCardSubmitResponseCallback handles the reply.
 */
package com.melvitix.jnbankphone.system.register;

import java.util.HashMap;
import java.util.Map;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

class BindCardSubmitCallback2 implements ResponseListener {
	final BindCardActivity host;

	BindCardSubmitCallback2(BindCardActivity activity1) {
		host = activity1;
	}

	@Override
	public void onSuccess(Object result) {
		String key = (String) result;
		Map<String, String> params = new HashMap<String, String>();
		params.put("AcNo", AppUtils.removeSpaces(host.bankCardEdit.getText().toString()));
		params.put("OpenBankId", host.extraValue);
		params.put("OpenBankName", host.extraValue2);
		params.put("PayeeName", host.extraValue3);
		
		// accountType "1" sends Actype "1"; any other value, including null, sends "2".
		if("1".equals(host.accountType)) {
			params.put("Actype", "1");
		} else {
			params.put("Actype", "2");
		}
		
		// The SMS code typed by the user travels as _pTokenName, and responseText travels as
		// _tokenName.
		params.put("_pTokenName", host.phoneVerifyCodeEdit.getText().toString());
		params.put("PayeeBankName", host.smsParam);
		// The key from the first request is used only here, to encrypt the password field's
		// content.
		params.put("Password", host.transPwdEdit.getSecurityText(key));
		params.put("_tokenName", host.responseText);

		host.getIntent();
		host.sendSilentRequest("BindCardNewAdd.do", params, true,
				new BindCardSubmitResponseCallback(this));
	}

	@Override
	public void onFailure(Object error) {
	}
}
