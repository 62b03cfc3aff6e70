/*
 * Last step of a fund purchase. On success it passes the reply's "littery3Flag", the entered
 * amount and the fund name to BuyFundSuccess, then finishes BuyFundActivity. On failure it resets
 * the SMS countdown and refreshes the session.
 */
package com.melvitix.jnbankphone.product.fund;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

class BuyFundResultCallback
  implements ResponseListener
{
  final BuyFundSubmitCallback owner;

  BuyFundResultCallback(BuyFundSubmitCallback owner)
  {
    this.owner = owner;
  }

  @Override
  public void onFailure(Object data)
  {
    // The SMS countdown is reset, so a new code can be asked for, before the session is refreshed.
    this.owner.activity.smsCountDownTimer.cancelAndReset();
    this.owner.activity.refreshSession();
  }

  @Override
  public void onSuccess(Object data)
  {
    this.owner.activity.loadingDialog.dismiss();
    JSONObject reply = JsonUtil.parseObject((String)data);
    Bundle bundle = new Bundle();
    bundle.putString("littery3Flag", reply.getString("littery3Flag"));
    // The amount comes from the edit box as typed, with any commas kept. BuyFundSubmitCallback
    // sends ApplyAmount with commas removed.
    bundle.putString("buyMoney", this.owner.activity.buyMoneyEdit.getText().toString());
    bundle.putString("fundName", this.owner.activity.fundName);
    this.owner.activity.activity.startActivityWithBundle(BuyFundSuccess.class, bundle);
    // The new screen is started before finishing, so the purchase form drops off the back stack.
    this.owner.activity.finish();
  }
}
