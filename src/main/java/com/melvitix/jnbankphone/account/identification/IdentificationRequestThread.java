/*
 * Background thread that chooses the identity upload endpoint from fragment.type, adds
 * type-specific entries to the params map, and sends the request asynchronously with an
 * IdentificationResponseHandler.
 */
package com.melvitix.jnbankphone.account.identification;

import java.util.Map;

class IdentificationRequestThread extends Thread {
	private final Map params;
	final RealNameIdentificationFragment fragment;

	IdentificationRequestThread(RealNameIdentificationFragment fragment,
			Map params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void run() {
		// 开户时实名认证
		String url = "";
		if (fragment.type == 0) {// 开户注册
			url = "OpenEacnoStep5.do";
		}
		// 修改绑定手机时实名认证
		if (fragment.type == 1) {
			url = "BindMobPhoneModifyToPasswordConfirm.do";
			params.put("checkIdAndPhoneNoFlag", "N");
		}
		// 重置交易密码
		if (fragment.type == 3) {
			url = "EAcPswResetUploadIdentity.do";

		}
		// 重置绑定手机
		else if (fragment.type == 2)

		{
			url = "BindMobPhoneModifyToPasswordConfirm.do";
			// Type 2 reads MobilePhone from fragment.extras, so extras must be set before this
			// runs. Type 1 uses the same endpoint but sends checkIdAndPhoneNoFlag N instead.
			params.put("MobilePhone", fragment.extras.getString("MobilePhone"));

		}
		// A type outside 0 to 3 is sent with an empty url.
		fragment.activity.sendAsyncRequest(

		url, params, true, new IdentificationResponseHandler(this));

	}
}
