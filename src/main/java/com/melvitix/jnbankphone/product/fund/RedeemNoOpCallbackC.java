/*
 * Response listener for RedeemFundActivity whose success and failure handlers are both empty, so
 * any reply it gets is dropped.
 */
package com.melvitix.jnbankphone.product.fund;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class RedeemNoOpCallbackC
  implements ResponseListener
{
  final RedeemFundActivity activity;

  RedeemNoOpCallbackC(RedeemFundActivity activity)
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
  }
}
