/*
 * Adds one page of transaction records to TransDetailFragment. Each List entry becomes a
 * ReceiptInfo appended to transList. Then either the empty-state text or the list view is shown,
 * the paging values are stored, and the adapter is told to redraw.
 */
package com.melvitix.jnbankphone.home;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.system.model.ReceiptInfo;

import org.apache.commons.lang3.StringUtils;

/**
 * 查询交易记录
 * @ClassName: TransDetailListCallback 
 */
class TransDetailListCallback implements ResponseListener {

	final TransDetailFragment fragment;
	TransDetailListCallback(TransDetailFragment va) {
		fragment = va ;
	}

	@Override
	public void onSuccess(Object object) {
		fragment.activity.loadingDialog.dismiss();
			if (object != null) {
				if (StringUtils.isNotEmpty(object.toString())) {
					JSONObject jo = JsonUtil.parseObject((String) object);
					JSONArray ja = jo.getJSONArray("List");
					if (ja.size() > 0) {
						for (int j = 0; j < ja.size(); j++) {
							JSONObject item = (JSONObject) ja.get(j);
							ReceiptInfo info = new ReceiptInfo();
							info.setDbCrInd(item.getString("DbCrInd"));// 借贷标识
							info.setTxnTime(item.getString("TxnTime"));// 交易时间
							info.setAcctCurrBal(item.getString("AcctCurrBal"));// 余额
							info.setTransSeq(item.getString("TransSeq"));// 交易流水
							info.setTxnShortDesc(item.getString("TxnShortDesc"));
							info.setTxnDesc(item.getString("TxnDesc"));// 交易综合描述
							info.setTxnAmt(item.getString("TxnAmt"));
							info.setTransDate(item.getString("TransDate"));
							// Entries are appended rather than replacing earlier ones, so
							// successive pages accumulate in transList.
							fragment.transList.add(info);
						}
					}
					// Visibility follows only this reply's size, so an empty later page shows the
					// empty text and hides the list even when earlier pages filled transList.
					if (ja.size() > 0) {
						// 隐藏无交易记录
						fragment.emptyText.setVisibility(View.GONE);
						fragment.transListView.setVisibility(View.VISIBLE);
					} else {
						fragment.emptyText.setVisibility(View.VISIBLE);
						fragment.emptyText.setText("暂无交易记录!");
						fragment.transListView.setVisibility(View.GONE);
					}
					// A missing PaNo or PageNumber becomes the string null, and Integer.valueOf
					// then throws NumberFormatException.
					fragment.paNo = Integer.valueOf(String.valueOf(jo.get("PaNo")));
					fragment.pageNumber = Integer.valueOf(String.valueOf(jo.get("PageNumber")));
					// totalItems counts all loaded rows; for example, 20 earlier rows plus 10 now
					// gives 30.
					fragment.totalItems = fragment.transList.size();
					fragment.transAdapter.notifyDataSetChanged();
			}
		}
	}


	@Override
	public void onFailure(Object object) {
		fragment.activity.loadingDialog.dismiss();
	}
	
}
