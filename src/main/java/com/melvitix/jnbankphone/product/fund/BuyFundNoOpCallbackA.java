package com.melvitix.jnbankphone.product.fund;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Ignores both success and failure. It only holds the activity.
 */
class BuyFundNoOpCallbackA
  implements ResponseListener
{
  final BuyFundActivity activity;

  BuyFundNoOpCallbackA(BuyFundActivity paramBuyFundActivity)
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
  }
}
