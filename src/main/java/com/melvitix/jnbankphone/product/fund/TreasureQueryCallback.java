/*
 * Shows FundTreasureActivity's holdings: total volume and historical profit, formatted by
 * AppUtils.formatAmount, plus yesterday's profit with a label that depends on whether it is zero.
 * Failure only refreshes the session and does not dismiss the loading dialog here.
 */
package com.melvitix.jnbankphone.product.fund;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

class TreasureQueryCallback
  implements ResponseListener
{
  final FundTreasureActivity activity;

  TreasureQueryCallback(FundTreasureActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(Object data)
  {
    this.activity.refreshSession();
  }

  @Override
  public void onSuccess(Object data)
  {
    this.activity.loadingDialog.dismiss();
    JSONObject reply = JsonUtil.parseObject((String)data);
    String str1 = reply.getString("TotalVol");
    String str2 = reply.getString("HisProfit");
    String str3 = reply.getString("YesProfit");
    this.activity.totalAmountView.setText(AppUtils.formatAmount(str1));
    this.activity.historyProfitView.setText(AppUtils.formatAmount(str2));
    // Only the exact string "0" counts as no profit. A value such as "0.00", or a null value,
    // takes the else branch and is passed to formatAmount.
    if ("0".equals(str3))
    {
      this.activity.yesterdayProfitView.setText(null);
      this.activity.profitView.setVisibility(View.VISIBLE);
      this.activity.profitView.setText("昨日暂无收益");
      // In the zero case incomeAddView is hidden, and the else branch makes it visible again, so a
      // later non-zero reply restores it.
      this.activity.incomeAddView.setVisibility(View.GONE);
    }
    else
    {
      this.activity.yesterdayProfitView.setText(AppUtils.formatAmount(str3));
      this.activity.incomeAddView.setVisibility(View.VISIBLE);
      this.activity.profitView.setVisibility(View.VISIBLE);
      this.activity.profitView.setText("昨日收益");
    }
  }
}
