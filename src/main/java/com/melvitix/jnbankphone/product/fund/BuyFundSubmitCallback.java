package com.melvitix.jnbankphone.product.fund;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

class BuyFundSubmitCallback
  implements ResponseListener
{
  final BuyFundActivity activity;

  BuyFundSubmitCallback(BuyFundActivity paramBuyFundActivity)
  {
    this.activity = paramBuyFundActivity;
  }

  @Override
  public void onFailure(Object paramObject)
  {
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    Map<String, String> localHashMap = new HashMap<>();
    // ApplyAmount goes through AppUtils.removeCommas. The success screen later receives the raw
    // text.
    localHashMap.put("ApplyAmount", AppUtils.removeCommas(this.activity.buyMoneyEdit.getText().toString()));
    localHashMap.put("_pTokenName", this.activity.phoneVerifyCodeEdit.getText().toString());
    // The payload is the input to getSecurityText for the Password field.
    localHashMap.put("Password", this.activity.transPasswordEdit.getSecurityText((String)paramObject));
    localHashMap.put("_tokenName", this.activity.responseText);
    localHashMap.put("FundName", this.activity.fundName);
    // The purchase result is handled by BuyFundResultCallback through this instance.
    this.activity.sendSilentRequest("FundAccountAdd.do", localHashMap, true, new BuyFundResultCallback(this));
  }
}
