/*
 * Takes the value delivered by an earlier request and uses it to send the purchase form to
 * "FundAccountAdd.do". The form holds the amount without commas, the SMS code, the password text
 * that getSecurityText returns for that value, the page token and the fund name.
 * BuyFundResultCallback handles the reply, and failure of the earlier request does nothing.
 */
package com.melvitix.jnbankphone.product.fund;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

class BuyFundSubmitCallback
  implements ResponseListener
{
  final BuyFundActivity activity;

  BuyFundSubmitCallback(BuyFundActivity activity)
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
    map.put("ApplyAmount", AppUtils.removeCommas(this.activity.buyMoneyEdit.getText().toString()));
    map.put("_pTokenName", this.activity.phoneVerifyCodeEdit.getText().toString());
    map.put("Password", this.activity.transPasswordEdit.getSecurityText((String)data));
    map.put("_tokenName", this.activity.responseText);
    map.put("FundName", this.activity.fundName);
    this.activity.sendSilentRequest("FundAccountAdd.do", map, true, new BuyFundResultCallback(this));
  }
}
