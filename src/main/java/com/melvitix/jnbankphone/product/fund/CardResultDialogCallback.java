package com.melvitix.jnbankphone.product.fund;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Ignores both callbacks. It only holds the owning query callback.
 */
class CardResultDialogCallback
  implements ResponseListener
{
  final RedeemQueryCallback owner;

  CardResultDialogCallback(RedeemQueryCallback paramRedeemQueryCallback)
  {
    this.owner = paramRedeemQueryCallback;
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
