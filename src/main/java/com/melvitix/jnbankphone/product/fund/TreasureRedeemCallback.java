package com.melvitix.jnbankphone.product.fund;

import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Response listener with an empty failure path.
 */
class TreasureRedeemCallback
  implements ResponseListener
{
  final FundTreasureActivity activity;

  TreasureRedeemCallback(FundTreasureActivity paramFundTreasureActivity)
  {
    this.activity = paramFundTreasureActivity;
  }

  @Override
  public void onFailure(Object paramObject)
  {
  }

  /**
   * The response body is ignored. Success only opens RedeemFundActivity, with no bundle.
   */
  @Override
  public void onSuccess(Object paramObject)
  {
    this.activity.activity.loadingDialog.dismiss();
    this.activity.activity.startActivityWithBundle(RedeemFundActivity.class, null);
  }
}
