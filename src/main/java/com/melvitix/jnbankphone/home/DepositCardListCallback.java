/*
 * Handles the card-list reply for DepositCardDetailActivity. It closes the loading dialog and
 * walks each entry of CzList. For an entry whose number matches the activity's accountNo, it loads
 * that bank's logo into bankLogoImage.
 */
package com.melvitix.jnbankphone.home;

import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.ApiConstants;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

class DepositCardListCallback implements ResponseListener {
    final DepositCardDetailActivity activity;

    DepositCardListCallback(DepositCardDetailActivity p) {
        this.activity = p;
    }

	@Override
	public void onSuccess(Object responseBody) {
		// The dialog is dismissed before any check, so it closes even when the body is empty.
		activity.activity.loadingDialog.dismiss();
		// A null or blank body, for example only spaces, skips parsing entirely and leaves the
		// logo as it was.
		if(responseBody != null){
			if(StringUtils.isNotBlank(responseBody.toString())){
				String s = (String) responseBody;
				JSONObject jsonObject = JsonUtil.parseObject(s);
				JSONArray array = jsonObject.getJSONArray("CzList");
				for (int i = 0; i < array.size(); i++) {
					JSONObject object = (JSONObject) array.get(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("openBankId", object.getString("openBankId"));
					map.put("currencyCode", object.getString("currencyCode"));
					map.put("alias", object.getString("alias"));
					map.put("no", object.getString("no"));
					map.put("bankAcType", object.getString("bankAcType"));
					map.put("state", object.getString("state"));
					map.put("BankName", object.getString("BankName"));
					map.put("logoName", object.getString("logoName"));
					map.put("name", object.getString("name"));
					map.put("innerFlag",object.getString("innerFlag"));
					map.put("acchannal", object.getString("acchannal"));
					map.put("AcSeq", object.getString("seq"));
					// accountNo is the receiver of equals, so it must be non-null. The loop does
					// not stop at a match, so every entry with that number starts a load.
					if (activity.accountNo.equals(object.getString("no"))) {
						// The URL is TLOGO_URL followed by the entry's logoName. progress_icon_2
						// serves as both the placeholder and the error image.
						activity.activity.requestSender.loadImage(ApiConstants.TLOGO_URL + object.getString("logoName"), (ImageView) activity.bankLogoImage,R.drawable.progress_icon_2,R.drawable.progress_icon_2);
					}
				}
			}
		}
	}

	@Override
	public void onFailure(Object responseBody) {
		activity.activity.loadingDialog.dismiss();
	}

}
