/*
 * Handles responses to FundTransDetailFragment's FundTrsQry.do requests; it is the transaction
 * counterpart of ProfitListCallback. On success it appends one LoanInfo per TrsList entry to
 * transList, stores PaNo and PageNumber for the next request, records the list size in transCount
 * and refreshes the adapter. Failure only dismisses the loading dialog.
 */
package com.melvitix.jnbankphone.product.fund;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.system.model.LoanInfo;
import org.apache.commons.lang3.StringUtils;

class TransListCallback implements ResponseListener {
	final FundTransDetailFragment fragment;

	TransListCallback(FundTransDetailFragment fundtransdetailfragment) {
		super();
		fragment = fundtransdetailfragment;
	}

	@Override
	public void onSuccess(Object response) {
		fragment.activity.loadingDialog.dismiss();
		if (response != null && StringUtils.isNotEmpty(response.toString())) {
			JSONObject jsonObect = JsonUtil.parseObject((String) response);
			JSONArray jsonArray = jsonObect.getJSONArray("TrsList");
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject jsonOb = (JSONObject) jsonArray.get(i);
				// 借用LoanInfo存放交易记录
				LoanInfo transInfo = new LoanInfo();
				// Entries with a non-empty ApplyAmount get loan id C and all others get D.
				// Example: ApplyAmount 100 gives C, while a missing or empty value gives D.
				String code = !StringUtils.isEmpty(jsonOb.getString("ApplyAmount")) ? "C" : "D";
				transInfo.setLoanId(code);
				// Fields go into LoanInfo slots by position, not by meaning: Status to amount,
				// ConfirmedVol to term, Balance to rate, ApplyAmount to start date and CreateTime
				// to end date. Whatever displays these rows must read the same slots.
				transInfo.setBorrower(jsonOb.getString("FundUserId"));
				transInfo.setAmount(jsonOb.getString("Status"));
				transInfo.setTerm(jsonOb.getString("ConfirmedVol"));
				transInfo.setRate(jsonOb.getString("Balance"));
				transInfo.setStartDate(jsonOb.getString("ApplyAmount"));
				transInfo.setEndDate(jsonOb.getString("CreateTime"));

				// Hidden once per record, so it stays visible only when the array is empty.
				fragment.emptyView.setVisibility(View.GONE);
				fragment.transList.add(transInfo);
			}
			// A missing PaNo or PageNumber makes Integer.valueOf fail on the text null.
			fragment.transPaNo = Integer.valueOf(String.valueOf(jsonObect.get("PaNo")));
			fragment.transPageNumber = Integer.valueOf(String.valueOf(jsonObect.get("PageNumber")));
			fragment.transCount = fragment.transList.size();
			fragment.transAdapter.notifyDataSetChanged();
			if (jsonArray.size() == 0) {
				fragment.emptyView.setVisibility(View.VISIBLE);
				fragment.emptyView.setText("没有记录！");
			}
		}
	}

	@Override
	public void onFailure(Object response) {
		fragment.activity.loadingDialog.dismiss();
	}

}
