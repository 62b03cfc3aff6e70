/*
 * Sets the withdrawal bank logo on BindDepositCheckActivity from the bound-card query reply. The
 * TxList entry at Constant.retryCountA and every CzList entry are compared with host.bankNo, and a
 * match loads TLOGO_URL plus its logoName. Unlike BindCardResultLoadCallback, it tests TxList for
 * presence rather than size and skips the logo when bankNo is null. A card present in both lists
 * is requested twice.
 */
package com.melvitix.jnbankphone.system.register;

import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.ApiConstants;
import com.melvitix.jnbankphone.util.Constant;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

class BindDepositLogoCallback implements ResponseListener {
	final BindDepositCheckActivity host;

	BindDepositLogoCallback(BindDepositCheckActivity activity1) {
		host = activity1;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		// Closed first, so an empty or blank reply still removes the dialog.
		host.activity.loadingDialog.dismiss();
		if (result != null && StringUtils.isNotBlank(result.toString())) {
			JSONObject jso = JsonUtil.parseObject((String) result);
			JSONArray jsonArra = jso.getJSONArray("TxList");

			// Only a missing TxList is skipped. A present list is read directly at index
			// Constant.retryCountA.
			if (jsonArra != null) {
				JSONObject json = (JSONObject) jsonArra.get(Constant.retryCountA);
				// A null bankNo means no card is selected yet, so no logo is loaded.
				if (host.bankNo != null && host.bankNo.equals(json.getString("no"))) {
					String imageUrl = ApiConstants.TLOGO_URL + json.getString("logoName");
					host.activity.requestSender.loadImage(imageUrl, (ImageView) host.withdrawBankLogo, R.drawable.progress_icon_2,
							R.drawable.progress_icon_2);
				}
			}

			// CzList is read without a presence check. Each entry is mapped with "seq" stored as
			// "AcSeq".
			JSONArray jsonArray = jso.getJSONArray("CzList");
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject json = (JSONObject) jsonArray.get(i);
				@SuppressWarnings("rawtypes")
				HashMap map = new HashMap();
				map.put("openBankId", json.getString("openBankId"));
				map.put("currencyCode", json.getString("currencyCode"));
				map.put("alias", json.getString("alias"));
				map.put("no", json.getString("no"));
				map.put("bankAcType", json.getString("bankAcType"));
				map.put("state", json.getString("state"));
				map.put("BankName", json.getString("BankName"));
				map.put("logoName", json.getString("logoName"));
				map.put("name", json.getString("name"));
				map.put("innerFlag", json.getString("innerFlag"));
				map.put("acchannal", json.getString("acchannal"));
				map.put("AcSeq", json.getString("seq"));

				// A CzList match with the same number as TxList loads the same logo again.
				if (host.bankNo != null && host.bankNo.equals(json.getString("no"))) {
					String imageUrl = ApiConstants.TLOGO_URL + json.getString("logoName");
					host.activity.requestSender.loadImage(imageUrl, (ImageView) host.withdrawBankLogo, R.drawable.progress_icon_2,
							R.drawable.progress_icon_2);
				}
			}
		}
	}

	@Override
	public void onFailure(Object error) {
		// On failure only the dialog is closed.
		host.activity.loadingDialog.dismiss();
	}
}
