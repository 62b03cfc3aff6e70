/*
 * Listener handed to the dialog shown when the trade password is empty; both handlers are empty,
 * so neither outcome triggers any further work.
 */
package com.melvitix.jnbankphone.product;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class EmptyPasswordCallback
  implements ResponseListener
{
  final SignProductActivity activity;

  EmptyPasswordCallback(SignProductActivity activity)
  {
    this.activity = activity;
  }

  public void onSuccess(Object result)
  {
  }

  public void onFailure(Object result)
  {
  }
}
