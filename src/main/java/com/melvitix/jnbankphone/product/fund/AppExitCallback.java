package com.melvitix.jnbankphone.product.fund;

import android.os.Process;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class AppExitCallback
  implements ResponseListener
{
  final FundProductActivity activity;

  AppExitCallback(FundProductActivity paramFundProductActivity)
  {
    this.activity = paramFundProductActivity;
  }

  @Override
  public void onFailure(Object paramObject)
  {
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    // The activity is finished first, then the whole process is killed, so nothing after this
    // runs.
    this.activity.activity.finish();
    Process.killProcess(Process.myPid());
  }
}
