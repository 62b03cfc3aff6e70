/*
 * On success, finishes the owning activity and kills the app's own process. Failure is ignored, so
 * the app keeps running.
 */
package com.melvitix.jnbankphone.product.fund;

import android.os.Process;

import com.melvitix.jnbankphone.core.http.ResponseListener;

class AppExitCallback
  implements ResponseListener
{
  final FundProductActivity activity;

  AppExitCallback(FundProductActivity activity)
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
    this.activity.activity.finish();
    Process.killProcess(Process.myPid());
  }
}
