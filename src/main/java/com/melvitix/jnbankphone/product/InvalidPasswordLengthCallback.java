/*
 * Listener for the dialog about a wrong trade-password length; both handlers are empty, so the
 * dialog's result is ignored.
 */
package com.melvitix.jnbankphone.product;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class InvalidPasswordLengthCallback
  implements ResponseListener
{
  final SignProductActivity activity;

  InvalidPasswordLengthCallback(SignProductActivity activity)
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
