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
    JSONObject localJSONObject = JsonUtil.parseObject((String)data);
    // TotalVol is kept in fundCodeText and FundCode in amountText. The two setText calls below
    // read them in that pairing, so renaming one side means updating both.
    this.activity.fundCodeText = localJSONObject.getString("TotalVol");
    this.activity.unusedValue = localJSONObject.getString("FundName");
    this.activity.amountText = localJSONObject.getString("FundCode");
    this.activity.availableView.setText(new StringBuilder(String.valueOf(AppUtils.formatAmount(this.activity.fundCodeText))).append("份").toString());
    // String concatenation turns a missing code into "(null)".
    this.activity.fundCodeView.setText("(" + this.activity.amountText + ")");
  }
}
