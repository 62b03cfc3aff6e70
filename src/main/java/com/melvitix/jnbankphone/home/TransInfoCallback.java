/*
 * Appends one page of InfoList records to the transList of TransDetailFragment, each carrying
 * state, time and amount. It then updates the empty state, paging values and adapter the same way
 * TransDetailListCallback does.
 */
package com.melvitix.jnbankphone.home;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.system.model.ReceiptInfo;

import org.apache.commons.lang3.StringUtils;

class TransInfoCallback implements ResponseListener {

	final TransDetailFragment fragment;
	TransInfoCallback(TransDetailFragment va) {
		fragment = va ;
	}
	
	@Override
	public void onSuccess(Object object) {
		fragment.activity.loadingDialog.dismiss();
				if (object != null) {
					if(StringUtils.isNotEmpty(object.toString())){
						JSONObject jo = JsonUtil.parseObject((String) object);
						JSONArray ja = jo.getJSONArray("InfoList");
							for (int i = 0; i < ja.size(); i++) {
								JSONObject info = (JSONObject) ja.get(i);
								ReceiptInfo info1 = new ReceiptInfo();
								// DbCrInd is always C here rather than read from the entry.
								info1.setDbCrInd("C");// 借贷标志
								info1.setTrsState(info.getString("trsState"));// 交易状态
								info1.setTxnTime(info.getString("transTime"));// 交易时间
								info1.setTxnAmt(info.getString("amount"));
								// Rows are appended, so records from earlier replies stay in the
								// list.
								fragment.transList.add(info1);
							}
							// 判断有无交易记录
							if (ja.size() > 0) {
								// 隐藏无交易记录
								fragment.emptyText.setVisibility(View.GONE);
								fragment.transListView.setVisibility(View.VISIBLE);
							} else {
								fragment.emptyText.setVisibility(View.VISIBLE);
								fragment.transListView.setVisibility(View.GONE);
								fragment.emptyText.setText("暂无交易记录!");
							}
							// Visibility above depends only on this reply's size. A missing PaNo
							// or PageNumber turns into the string null and makes Integer.valueOf
							// throw.
							fragment.paNo = Integer.valueOf(String.valueOf(jo.get("PaNo")));
							fragment.pageNumber = Integer.valueOf(String.valueOf(jo.get("PageNumber")));
							fragment.totalItems = fragment.transList.size();
							fragment.transAdapter.notifyDataSetChanged();
					}
			}
		
	}

	@Override
	public void onFailure(Object object) {
		// Failure only closes the loading dialog; transList and the paging values are unchanged.
		fragment.activity.loadingDialog.dismiss();
	}
	

}
