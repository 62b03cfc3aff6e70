/*
 * Handles responses to FundTransDetailFragment's FundProfitQry.do requests. On success it
 * dismisses the loading dialog, appends one record per ProList entry to the fragment's profitList,
 * stores the returned paging values and refreshes the profit adapter. Failure only dismisses the
 * dialog.
 */
package com.melvitix.jnbankphone.product.fund;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.system.model.LoanInfo;
import org.apache.commons.lang3.StringUtils;

class ProfitListCallback implements ResponseListener {
	final FundTransDetailFragment fragment;

	ProfitListCallback(FundTransDetailFragment fundtransdetailfragment) {
		super();
		fragment = fundtransdetailfragment;
	}

	@Override
	public void onSuccess(Object response) {
		fragment.activity.loadingDialog.dismiss();
		if (response != null && StringUtils.isNotEmpty(response.toString())) {
			JSONObject jsonObect = JsonUtil.parseObject((String) response);
			JSONArray jsonArray = jsonObect.getJSONArray("ProList");
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject jsonOb = (JSONObject) jsonArray.get(i);
				// 借用LoanInfo存放收益记录
				LoanInfo transInfo = new LoanInfo();
				// Every profit record gets loan id D. Profit is stored as status and TransDate as
				// end date, the two fields TransDetailAdapter reads back as amount and date.
				String code = "D";
				transInfo.setLoanId(code);
				transInfo.setStatus(jsonOb.getString("Profit"));
				transInfo.setEndDate(jsonOb.getString("TransDate"));
				fragment.emptyView.setVisibility(View.GONE);
				fragment.profitList.add(transInfo);
			}
			// Both values pass through String.valueOf, so a missing key becomes the text null and
			// Integer.valueOf throws.
			fragment.profitPaNo = Integer.valueOf(String.valueOf(jsonObect.get("PaNo")));
			fragment.profitPageNumber = Integer.valueOf(String.valueOf(jsonObect.get("PageNumber")));
			fragment.profitCount = fragment.profitList.size();
			fragment.profitAdapter.notifyDataSetChanged();
			// This check looks only at the current response's array, not at the records already in
			// profitList.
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
