/*
 * Handles the reply to a deposit check request for DepositCheckActivity. Both outcomes first hide
 * the activity's loading dialog. On success, the JSON text is parsed and each entry of its CzList
 * array is copied field by field into a map. For any entry whose "no" matches the activity's
 * bankNo, the bank logo is fetched from ApiConstants.TLOGO_URL plus that entry's logoName into the
 * activity's withdrawBankLogo.
 */
package com.melvitix.jnbankphone.system.register;

import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.util.ApiConstants;

import java.util.HashMap;
import org.apache.commons.lang3.StringUtils;

class DepositCheckCallback implements ResponseListener {
	final DepositCheckActivity activity;

	DepositCheckCallback(DepositCheckActivity depositcheckactivity) {
		activity = depositcheckactivity;
	}

	@Override
	public void onSuccess(Object obj) {
		// The dialog is dismissed before any parsing, so it closes even when the reply is empty or
		// parsing throws.
		activity.activity.loadingDialog.dismiss();
        // A null reply, or one whose text is empty, skips all processing; a non-empty reply must
        // be a String, because it is cast before parsing.
        if (obj != null && StringUtils.isNotEmpty(obj.toString())) {
            JSONObject jsonObject = JsonUtil.parseObject((String) obj);
            jsonObject.getJSONArray("TxList");
            JSONArray czArray = jsonObject.getJSONArray("CzList");
             
			for (int i = 0; i < czArray.size(); i++) {
				JSONObject json = (JSONObject) czArray.get(i);
				HashMap<String, String> lsMap = new HashMap<String, String>();
				lsMap.put("openBankId",
						json.getString("openBankId"));
				lsMap.put("currencyCode",
						json.getString("currencyCode"));
				lsMap.put("alias", json.getString("alias"));
				lsMap.put("no", json.getString("no"));
				lsMap.put("bankAcType",
						json.getString("bankAcType"));
				lsMap.put("state", json.getString("state"));
				lsMap.put("BankName",
						json.getString("BankName"));
				lsMap.put("logoName",
						json.getString("logoName"));
				lsMap.put("name", json.getString("name"));
				lsMap.put("innerFlag",
						json.getString("innerFlag"));
				lsMap.put("acchannal",
						json.getString("acchannal"));
				// The JSON field "seq" is stored under the differently named key "AcSeq".
				lsMap.put("AcSeq", 
						json.getString("seq"));

				// Only entries whose "no" equals bankNo load their logo, and every
				// match loads into the same withdrawBankLogo.
				if (activity.bankNo.equals(json
						.getString("no"))) {
					// The URL is the TLOGO_URL prefix with logoName appended, and progress_icon_2
					// is passed for both drawable arguments.
					activity.activity.requestSender.loadImage(ApiConstants.TLOGO_URL
							+ json.getString("logoName"),
							(ImageView) activity.withdrawBankLogo, R.drawable.progress_icon_2, R.drawable.progress_icon_2);
				}
			}
		}
	}

	@Override
	public void onFailure(Object obj) {
		// Failure does nothing beyond closing the loading dialog, and the logo view is left as it
		// was.
		activity.activity.loadingDialog.dismiss();
	}
}
