/*
 * Takes the value delivered by an earlier request and uses it to send the redemption to
 * "FundRedeem.do". The form holds the volume as typed, the SMS code, the password text that
 * getSecurityText returns for that value and the page token. RedeemResultCallback handles the
 * reply, and failure of the earlier request does nothing.
 */
package com.melvitix.jnbankphone.product.fund;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.HashMap;
import java.util.Map;

class RedeemSubmitCallback
  implements ResponseListener
{
  final RedeemFundActivity activity;

  RedeemSubmitCallback(RedeemFundActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(Object data)
  {
  }

  @Override
  public void onSuccess(Object data)
  {
    Map<String, String> map = new HashMap<>();
    map.put("RedeemVol", this.activity.redeemMoneyEdit.getText().toString());
    map.put("_pTokenName", this.activity.smsCodeEdit.getText().toString());
    map.put("Password", this.activity.passwordEdit.getSecurityText((String)data));
    map.put("_tokenName", this.activity.responseText);
    this.activity.sendSilentRequest("FundRedeem.do", map, true, new RedeemResultCallback(this));
  }
}
