package com.melvitix.jnbankphone.product.fund;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Ignores both success and failure. It only holds the activity.
 */
class RedeemNoOpCallbackA
  implements ResponseListener
{
  final RedeemFundActivity activity;

  RedeemNoOpCallbackA(RedeemFundActivity paramRedeemFundActivity)
  {
    this.activity = paramRedeemFundActivity;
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
