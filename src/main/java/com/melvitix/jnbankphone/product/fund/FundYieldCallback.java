/*
 * Handles the fund yield query reply. Success and failure both first dismiss the host's loading
 * dialog. On success the JSON text is parsed, and each of the M0060 and Yield fields that is
 * present is shown as a four-decimal percentage. The Yield branch also stores the yield, fund name
 * and code on the activity.
 */
package com.melvitix.jnbankphone.product.fund;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import org.apache.commons.lang3.StringUtils;

// Fills in the fund's yield figures from the query response
class FundYieldCallback implements ResponseListener{
	
	final FundProductActivity activity;
	
	FundYieldCallback(final FundProductActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		activity.activity.loadingDialog.dismiss();
		// Returns with no view or field changed when the response is null or StringUtils.isNotEmpty rejects
		// its text.
		if(response == null || !StringUtils.isNotEmpty(response.toString()))
			return;
		
		// The cast requires the response to be a String.
		JSONObject json = JsonUtil.toJson((String)response);
		if(json.getString("M0060") != null){
			String m0060 = json.getString("M0060");
			// new BigDecimal throws NumberFormatException if the field is not numeric text.
			BigDecimal bigYield = new BigDecimal(m0060);
			// Groups thousands and keeps exactly four decimals, so "1234.5" becomes "1,234.5000".
			String yield = new DecimalFormat("#,##0.0000").format(bigYield);
			activity.rateView.setText(new StringBuilder(String.valueOf(yield.toString())).append("%").toString());
		}
		
    	if (json.getString("Yield") != null) {
    		activity.yieldValue = json.getString("Yield");
    		activity.fundName = json.getString("FundName");
    		activity.fundCode = json.getString("FundCode");
			BigDecimal safeyield = new BigDecimal(activity.yieldValue);
			String yield = new DecimalFormat("#,##0.0000").format(safeyield);
			activity.weekendRateView.setText(new StringBuilder(String.valueOf(yield.toString())).append("%").toString());
			activity.fundCodeView.setText("(" + activity.fundCode + ")");
    	}
		// Copied on every parsed reply, and null when the field is absent.
		activity.validateResult = json.getString("ValidateResult");
	}

	@Override
	public void onFailure(Object response) {
		activity.activity.loadingDialog.dismiss();
	}

}
