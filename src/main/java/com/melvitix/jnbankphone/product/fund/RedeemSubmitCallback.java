package com.melvitix.jnbankphone.product.fund;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.HashMap;
import java.util.Map;

class RedeemSubmitCallback
  implements ResponseListener
{
  final RedeemFundActivity activity;

  RedeemSubmitCallback(RedeemFundActivity paramRedeemFundActivity)
  {
    this.activity = paramRedeemFundActivity;
  }

  @Override
  public void onFailure(Object paramObject)
  {
  }

  /**
   * The payload becomes the input to getSecurityText for the Password field.
   */
  @Override
  public void onSuccess(Object paramObject)
  {
    Map<String, String> localHashMap = new HashMap<>();
    // RedeemVol is sent exactly as typed. The buy flow removes commas first.
    localHashMap.put("RedeemVol", this.activity.redeemMoneyEdit.getText().toString());
    localHashMap.put("_pTokenName", this.activity.smsCodeEdit.getText().toString());
    localHashMap.put("Password", this.activity.passwordEdit.getSecurityText((String)paramObject));
    localHashMap.put("_tokenName", this.activity.responseText);
    // RedeemResultCallback reaches the activity through this instance.
    this.activity.sendSilentRequest("FundRedeem.do", localHashMap, true, new RedeemResultCallback(this));
  }
}
