/*
 * Fills the rate labels of YLCDetailRateActivity from the rate reply. Each of the eight keys that
 * is present is parsed as a BigDecimal, formatted with grouping and four decimal places, given a
 * percent sign and written to its own TextView. Absent keys leave their labels unchanged.
 */
package com.melvitix.jnbankphone.home;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

import org.apache.commons.lang3.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

class RateDetailCallback implements ResponseListener { 
	
	final YLCDetailRateActivity rateActivity;
	RateDetailCallback(YLCDetailRateActivity va) {
		rateActivity = va ;
	}
	@Override
	public void onSuccess(Object object) {
			// The loading dialog closes before the null and empty checks, so it also closes for an
			// empty reply.
			rateActivity.activity.loadingDialog.dismiss();
			if (object != null) {
				if(StringUtils.isNotEmpty(object.toString())){
				JSONObject jo = JsonUtil.parseObject((String) object);
				if (jo.getString("M0060") != null) {
					String s = jo.getString("M0060");
					// A present value that is not a number makes the BigDecimal constructor throw
					// NumberFormatException, and every rate handled after it stays unset.
					BigDecimal big = new BigDecimal(s);
					// The pattern always gives four decimals with grouping. In a locale using
					// comma grouping and a period decimal point, 2.75 becomes 2.7500 and 1234.5
					// becomes 1,234.5000. Extra digits round half-even, DecimalFormat's default,
					// so 0.12345 becomes 0.1234.
					DecimalFormat df = new DecimalFormat("#,##0.0000");
					String rateString = df.format(big);
					// The label text is the formatted number followed by a percent sign, for
					// example 2.7500%.
					rateActivity.fiveYearRate.setText(new StringBuilder(String.valueOf(rateString.toString())).append("%").toString());
				}
				if (jo.getString("M0036") != null) {
					String s = jo.getString("M0036");
					BigDecimal big = new BigDecimal(s);
					DecimalFormat df = new DecimalFormat("#,##0.0000");
					String rateString = df.format(big);
					rateActivity.threeYearRate.setText(new StringBuilder(String.valueOf(rateString.toString())).append("%").toString());
				}
				if (jo.getString("M0024") != null) {
					String s = jo.getString("M0024");
					BigDecimal big = new BigDecimal(s);
					DecimalFormat df = new DecimalFormat("#,##0.0000");
					String rateString = df.format(big);
					rateActivity.twoYearRate.setText(new StringBuilder(String.valueOf(rateString.toString())).append("%").toString());
				}
				if (jo.getString("M0012") != null) {
					String s = jo.getString("M0012");
					BigDecimal big = new BigDecimal(s);
					DecimalFormat df = new DecimalFormat("#,##0.0000");
					String rateString = df.format(big);
					rateActivity.oneYearRate.setText(new StringBuilder(String.valueOf(rateString.toString())).append("%").toString());
				}
				if (jo.getString("M0006") != null) {
					String s = jo.getString("M0006");
					BigDecimal big = new BigDecimal(s);
					DecimalFormat df = new DecimalFormat("#,##0.0000");
					String rateString = df.format(big);
					rateActivity.sixMonthRate.setText(new StringBuilder(String.valueOf(rateString.toString())).append("%").toString());
				}
				if (jo.getString("M0003") != null) {
					String s = jo.getString("M0003");
					BigDecimal big = new BigDecimal(s);
					DecimalFormat df = new DecimalFormat("#,##0.0000");
					String rateString = df.format(big);
					rateActivity.threeMonthRate.setText(new StringBuilder(String.valueOf(rateString.toString())).append("%").toString());
				}
				if (jo.getString("DT007") != null) {
					String s = jo.getString("DT007");
					BigDecimal big = new BigDecimal(s);
					DecimalFormat df = new DecimalFormat("#,##0.0000");
					String rateString = df.format(big);
					rateActivity.sevenDayRate.setText(new StringBuilder(String.valueOf(rateString.toString())).append("%").toString());
				}
				if (jo.getString("DT001") != null) {
					String s = jo.getString("DT001");
					BigDecimal big = new BigDecimal(s);
					DecimalFormat df = new DecimalFormat("#,##0.0000");
					String rateString = df.format(big);
					rateActivity.oneDayRate.setText(new StringBuilder(String.valueOf(rateString.toString())).append("%").toString());
				}
			}
		}
	}

	@Override
	public void onFailure(Object object) {
		// Failure only closes the loading dialog and leaves every rate label as it was.
		rateActivity.activity.loadingDialog.dismiss();
	}

}
