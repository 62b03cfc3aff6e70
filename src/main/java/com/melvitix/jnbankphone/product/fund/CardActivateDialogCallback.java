/*
 * Listener that RedeemQueryCallback passes with its activate-card dialog. Both handlers are empty,
 * so it adds no follow-up action.
 */
package com.melvitix.jnbankphone.product.fund;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class CardActivateDialogCallback
  implements ResponseListener
{
  final RedeemQueryCallback owner;

  CardActivateDialogCallback(RedeemQueryCallback owner)
  {
    this.owner = owner;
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
