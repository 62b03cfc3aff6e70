/*
 * Turns one page of the money treasure purchase list into PayeeInfo rows added to the activity's
 * dataList, then records the paging counters and refreshes the adapter. An empty or missing
 * SubAccList hides the list and shows a no-records message, leaving rows and counters untouched.
 */
package com.melvitix.jnbankphone.account;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.system.model.PayeeInfo;
import com.melvitix.jnbankphone.util.DateUtil;

/**
 * List callback for MoneyTreasureListActivity.
 * Success: parses SubAccList, PaNo and PageNumber and updates the list.
 */
class MoneyTreasureListCallback implements ResponseListener {

    final MoneyTreasureListActivity activity;

    MoneyTreasureListCallback(MoneyTreasureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.loadingDialog.dismiss();
        // result.toString() is called first, so a null result throws before the dialog state or
        // list changes further.
        JSONObject json = JsonUtil.parseObject(result.toString());
        JSONArray list = json.getJSONArray("SubAccList");
        // The early return skips the counter updates, so values from an earlier page stay as they
        // were.
        if (list == null || list.size() <= 0) {
            activity.listView.setVisibility(View.GONE);
            activity.showInfoView.setVisibility(View.VISIBLE);
            activity.showInfoView.setText("没有购买记录");
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject json1 = list.getJSONObject(i);
            PayeeInfo newPayee = new PayeeInfo();
            // PayeeInfo fields hold other data here: bank gets CurrBal, id gets AcctSeq and
            // account gets SetupDate rewritten from yyyyMMdd to yyyy-MM-dd.
            newPayee.setBank(json1.getString("CurrBal"));
            newPayee.setId(json1.getString("AcctSeq"));
            newPayee.setAccount(DateUtil.convertDate(json1.getString("SetupDate"), "yyyyMMdd", "yyyy-MM-dd"));
            // Rows are appended, not replaced, so each later page adds to those already loaded.
            activity.dataList.add(newPayee);
        }
        // PaNo and PageNumber go through String.valueOf, so a missing field becomes "null" and
        // Integer.valueOf throws NumberFormatException.
        activity.loadedCount = Integer.valueOf(String.valueOf(json.get("PaNo")));
        activity.totalCount = Integer.valueOf(String.valueOf(json.get("PageNumber")));
        // totalItemCount counts all rows held across pages, e.g. 10 after the first page of 10 and
        // 20 after the second.
        activity.totalItemCount = activity.dataList.size();
        activity.listView.setVisibility(View.VISIBLE);
        activity.showInfoView.setVisibility(View.GONE);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Object errorMsg) {
        activity.loadingDialog.dismiss();
    }
}
