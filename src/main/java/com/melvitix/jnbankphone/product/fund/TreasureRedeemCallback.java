/*
 * On success, dismisses the loading dialog and opens RedeemFundActivity with no extras. Failure
 * does nothing, not even dismissing the dialog.
 */
package com.melvitix.jnbankphone.product.fund;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class TreasureRedeemCallback
  implements ResponseListener
{
  final FundTreasureActivity activity;

  TreasureRedeemCallback(FundTreasureActivity activity)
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
    this.activity.activity.loadingDialog.dismiss();
    this.activity.activity.startActivityWithBundle(RedeemFundActivity.class, null);
  }
}
