/*
 * Fills BuyFundActivity from the fund details reply: it stores "Yield", "FundName" and "FundCode",
 * then shows a fixed product name and the code in parentheses. On failure it refreshes the session
 * and dismisses the loading dialog.
 */
package com.melvitix.jnbankphone.product.fund;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

class BuyFundInfoCallback
  implements ResponseListener
{
  final BuyFundActivity activity;

  BuyFundInfoCallback(BuyFundActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(Object data)
  {
    this.activity.activity.refreshSession();
    this.activity.loadingDialog.dismiss();
  }

  @Override
  public void onSuccess(Object data)
  {
    this.activity.activity.loadingDialog.dismiss();
    JSONObject reply = JsonUtil.parseObject((String)data);
    this.activity.yieldValue = reply.getString("Yield");
    this.activity.fundName = reply.getString("FundName");
    this.activity.fundCode = reply.getString("FundCode");
    this.activity.productNameView.setText("示例理财");
    // A code of 000001 shows as "(000001)". If the reply has no FundCode, getString gives null and
    // the text reads "(null)".
    this.activity.productCodeView.setText("(" + this.activity.fundCode + ")");
  }
}
