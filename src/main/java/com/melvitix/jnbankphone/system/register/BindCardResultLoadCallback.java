/*
 * Sets the bank logo on BindCardResult from the bound-card query reply. The TxList entry at index
 * Constant.retryCountA and every CzList entry are compared with host.bankNo by their "no" value. A
 * match loads TLOGO_URL plus that entry's logoName into withdrawBankLogo, using progress_icon_2 as
 * both the placeholder and the error image. When the card appears in both lists, the image is
 * requested twice.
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

class BindCardResultLoadCallback implements ResponseListener {
	final BindCardResult host;

	BindCardResultLoadCallback(BindCardResult activity1) {
		host = activity1;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		// Dismissed before any parsing, so the dialog also closes when the reply is empty.
		host.activity.loadingDialog.dismiss();
		// A null or blank reply skips everything, and the logo stays unchanged.
		if (result != null && StringUtils.isNotBlank(result.toString())) {
			JSONObject jso = JsonUtil.parseObject((String) result);
			JSONArray jsonArra = jso.getJSONArray("TxList");

			// Only the single TxList entry at Constant.retryCountA is compared; the other entries
			// are not examined.
			if (jsonArra.size() > 0) {
				JSONObject json = (JSONObject) jsonArra.get(Constant.retryCountA);
				// equals is called on bankNo, so bankNo has to be set before this reply arrives.
				if (host.bankNo.equals(json.getString("no"))) {
					String imageUrl = ApiConstants.TLOGO_URL
							+ json.getString("logoName");
					host.activity.requestSender.loadImage(imageUrl, (ImageView) host.withdrawBankLogo,
							R.drawable.progress_icon_2,
							R.drawable.progress_icon_2);
				}
			}
			JSONArray jsonArray = jso.getJSONArray("CzList");

			// Each CzList entry is copied into a map keyed like the other card callbacks, with
			// "seq" stored as "AcSeq".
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

				// The size test always holds inside the loop, so only the card number decides
				// whether the logo loads.
				if (jsonArray.size() > 0
						&& host.bankNo.equals(json.getString("no"))) {
					String imageUrl = ApiConstants.TLOGO_URL
							+ json.getString("logoName");
					host.activity.requestSender.loadImage(imageUrl, (ImageView) host.withdrawBankLogo,
							R.drawable.progress_icon_2,
							R.drawable.progress_icon_2);
				}
			}
		}
	}

	@Override
	public void onFailure(Object error) {
		host.activity.loadingDialog.dismiss();
	}
}
