/*
 * Handles the version reply for FundProductActivity. It copies the reply's update fields into a
 * SimpleRecord. Only when the reply's VersionCode is greater than the installed version code does
 * it hand that record to AppUpdater.checkUpdate, with UpdateDismissCallback as the listener. Both
 * outcomes dismiss the loading dialog first.
 */
package com.melvitix.jnbankphone.product.fund;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.AppInfoUtils;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.model.SimpleRecord;
import com.melvitix.jnbankphone.util.AppUpdater;

class FundUpdateCheckCallback
  implements ResponseListener
{
  final FundProductActivity activity;

  FundUpdateCheckCallback(FundProductActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(Object data)
  {
    this.activity.activity.loadingDialog.dismiss();
  }

  @Override
  public void onSuccess(Object data)
  {
    this.activity.activity.loadingDialog.dismiss();
    JSONObject reply = JsonUtil.parseObject((String)data);
    // An empty VersionCode counts as 0, which does not exceed an installed code of 0 or more, so
    // no update is offered. A non-numeric value makes Integer.parseInt throw
    // NumberFormatException.
    int i = !"".equals(JsonUtil.getStringValue(reply, "VersionCode"))
        ? Integer.parseInt(JsonUtil.getStringValue(reply, "VersionCode")) : 0;
    SimpleRecord versionInfo = new SimpleRecord();
    versionInfo.setKind(JsonUtil.getStringValue(reply, "VersionName"));
    versionInfo.setName(JsonUtil.getStringValue(reply, "ApkURL"));
    versionInfo.setId(JsonUtil.getStringValue(reply, "IsForcedUpdate"));
    versionInfo.setValue(JsonUtil.getStringValue(reply, "UpdateHint"));
    versionInfo.setLabel(JsonUtil.getStringValue(reply, "JumpFlag"));
    versionInfo.setText(JsonUtil.getStringValue(reply, "ImageBigURL"));
    versionInfo.setNote(JsonUtil.getStringValue(reply, "JumpURL"));
    // If the installed code is 5, a reply code of 6 starts the updater, while a reply code of 5
    // does not.
    if (i > AppInfoUtils.getVersionCode(this.activity.activity))
      new AppUpdater(this.activity.activity).checkUpdate(versionInfo, new UpdateDismissCallback(this));
  }
}
