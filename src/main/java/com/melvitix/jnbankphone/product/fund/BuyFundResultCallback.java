package com.melvitix.jnbankphone.product.fund;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

class BuyFundResultCallback
  implements ResponseListener
{
  final BuyFundSubmitCallback owner;

  BuyFundResultCallback(BuyFundSubmitCallback paramBuyFundSubmitCallback)
  {
    this.owner = paramBuyFundSubmitCallback;
  }

  @Override
  public void onFailure(Object paramObject)
  {
    // The SMS countdown is reset, so a new code can be asked for, before the session is refreshed.
    this.owner.activity.smsCountDownTimer.cancelAndReset();
    this.owner.activity.refreshSession();
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    this.owner.activity.loadingDialog.dismiss();
    JSONObject localJSONObject = JsonUtil.parseObject((String)paramObject);
    Bundle localBundle = new Bundle();
    // littery3Flag is passed on unchanged from the response. buyMoney is the edit text as typed.
    localBundle.putString("littery3Flag", localJSONObject.getString("littery3Flag"));
    localBundle.putString("buyMoney", this.owner.activity.buyMoneyEdit.getText().toString());
    localBundle.putString("fundName", this.owner.activity.fundName);
    this.owner.activity.activity.startActivityWithBundle(BuyFundSuccess.class, localBundle);
    // Finishing after the start means Back does not return to the purchase form.
    this.owner.activity.finish();
  }
}
