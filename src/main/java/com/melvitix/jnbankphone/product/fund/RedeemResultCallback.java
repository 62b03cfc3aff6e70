package com.melvitix.jnbankphone.product.fund;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class RedeemResultCallback
  implements ResponseListener
{
  final RedeemSubmitCallback owner;

  RedeemResultCallback(RedeemSubmitCallback owner)
  {
    this.owner = owner;
  }

  @Override
  public void onFailure(Object data)
  {
    // The SMS timer is reset, so a new code can be asked for, before the session is refreshed.
    this.owner.activity.smsTimer.cancelAndReset();
    this.owner.activity.refreshSession();
  }

  @Override
  public void onSuccess(Object data)
  {
    this.owner.activity.loadingDialog.dismiss();
    Bundle extras = new Bundle();
    extras.putString("FundName", this.owner.activity.fundName);
    // The key is spelled "ReedemMoney"; whoever reads the bundle must use the same spelling.
    extras.putString("ReedemMoney", this.owner.activity.redeemMoneyEdit.getText().toString());
    this.owner.activity.activity.startActivityWithBundle(RedeemSuccessActivity.class, extras);
    // Finishing after the start means Back does not return to the filled redeem form.
    this.owner.activity.finish();
  }
}
