/*
 * Listener that RedeemQueryCallback passes with its bind-card dialog. Both handlers are empty, so
 * it adds no follow-up action.
 */
package com.melvitix.jnbankphone.product.fund;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class CardBindDialogCallback
  implements ResponseListener
{
  final RedeemQueryCallback owner;

  CardBindDialogCallback(RedeemQueryCallback owner)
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
