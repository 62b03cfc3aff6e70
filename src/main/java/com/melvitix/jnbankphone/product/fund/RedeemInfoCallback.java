/*
 * Fills RedeemFundActivity from the holding details reply. It stores TotalVol, FundName and
 * FundCode, then shows the formatted volume followed by a unit suffix and the code in parentheses.
 * On failure it dismisses the loading dialog and refreshes the session.
 */
package com.melvitix.jnbankphone.product.fund;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

class RedeemInfoCallback
  implements ResponseListener
{
  final RedeemFundActivity activity;

  RedeemInfoCallback(RedeemFundActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(Object data)
  {
    this.activity.activity.loadingDialog.dismiss();
    this.activity.activity.refreshSession();
  }

  @Override
  public void onSuccess(Object data)
  {
    this.activity.activity.loadingDialog.dismiss();
    JSONObject reply = JsonUtil.parseObject((String)data);
    // totalVol keeps the raw reply string, and only the text in the view is formatted.
    this.activity.totalVol = reply.getString("TotalVol");
    this.activity.fundName = reply.getString("FundName");
    this.activity.fundCode = reply.getString("FundCode");
    this.activity.availableView.setText(new StringBuilder(String.valueOf(AppUtils.formatAmount(this.activity.totalVol))).append("份").toString());
    this.activity.fundCodeView.setText("(" + this.activity.fundCode + ")");
  }
}
