/*
 * Update listener that FundUpdateCheckCallback gives to AppUpdater. Its onCancel is empty, so
 * cancelling changes nothing on screen.
 */
package com.melvitix.jnbankphone.product.fund;

import com.melvitix.jnbankphone.util.AppUpdater;

class UpdateDismissCallback
  implements AppUpdater.UpdateListener
{
  final FundUpdateCheckCallback owner;

  UpdateDismissCallback(FundUpdateCheckCallback owner)
  {
    this.owner = owner;
  }

  @Override
  public void onCancel()
  {
  }
}
