/*
 * Middle step of product signing. When the first request succeeds, its String response is passed
 * to the password field's getSecurityText. The result goes into the shared request map as PassWd,
 * and the same map is sent as SignPrdCofirm.do with a ConfirmCallback. A failure closes the
 * loading dialog and refreshes the session.
 */
package com.melvitix.jnbankphone.product;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.Map;

class SubmitCallback
  implements ResponseListener
{
  SubmitCallback(SignProductActivity activity, Map params)
  {
    this.signActivity = activity; 
    this.params = params; 
    }
  public void onSuccess(Object result)
  {
    // The response is cast to String; the map is mutated in place, so ConfirmCallback sees the
    // same map that already holds PassWd.
    this.params.put("PassWd", this.signActivity.passwordEdit.getSecurityText((String)result));
    this.signActivity.activity.sendSilentRequest("SignPrdCofirm.do", this.params, true, new ConfirmCallback(this, this.params));
    }
  public void onFailure(Object result)
  {
    this.signActivity.loadingDialog.dismiss();
    this.signActivity.refreshSession(); 
  }
  private final Map params;
  final SignProductActivity signActivity;
}
