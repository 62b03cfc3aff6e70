/*
 * Handles the final confirm request of product signing. On success it closes the shared loading
 * dialog and reads the JSON response. It then opens SignProductResultActivity with the amount sent
 * to the server, the response's litter3Flag and the raw typed amount, and finishes the signing
 * screen. A failure triggers no action here.
 */
package com.melvitix.jnbankphone.product;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.Map;

class ConfirmCallback
  implements ResponseListener
{
  ConfirmCallback(SubmitCallback callback, Map params)
  {
    this.submitCallback = callback;
    this.params = params;
   }
   
  public void onSuccess(Object result)
  {
    this.submitCallback.signActivity.activity.loadingDialog.dismiss();
    // The response is cast to String before parsing, so a non-String result would throw here.
    JSONObject tmpS = JsonUtil.toJsonObject((String)result);
    Bundle tmpBundle = new Bundle();
    // This is the normalized amount that requestRandom put into the map, while leastMoney below is
    // the unnormalized edit-box text, which the result screen normalizes again.
    tmpBundle.putString("LeastAmount", (String)this.params.get("LeastAmount"));
    tmpBundle.putString("litter3Flag", tmpS.getString("litter3Flag"));
    tmpBundle.putString("leastMoney", this.submitCallback.signActivity.leastAmountEdit.getText().toString());
    this.submitCallback.signActivity.startActivityWithBundle(SignProductResultActivity.class, tmpBundle);
    this.submitCallback.signActivity.finish();
  }
  
  public void onFailure(Object result)
  {
  }
  
  private final Map params;
  final SubmitCallback submitCallback;
}
