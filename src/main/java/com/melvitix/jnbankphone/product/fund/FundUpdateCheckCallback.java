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
    JSONObject localJSONObject = JsonUtil.parseObject((String)data);
    // An empty VersionCode counts as 0, so no update is offered. A non-numeric value makes
    // Integer.parseInt throw NumberFormatException.
    int i = !"".equals(JsonUtil.getStringValue(localJSONObject, "VersionCode"))
        ? Integer.parseInt(JsonUtil.getStringValue(localJSONObject, "VersionCode")) : 0;
    // The generic record carries the update fields: kind is VersionName, name is ApkURL, id is
    // IsForcedUpdate, value is UpdateHint, label is JumpFlag, text is ImageBigURL, note is
    // JumpURL.
    SimpleRecord localSimpleRecord = new SimpleRecord();
    localSimpleRecord.setKind(JsonUtil.getStringValue(localJSONObject, "VersionName"));
    localSimpleRecord.setName(JsonUtil.getStringValue(localJSONObject, "ApkURL"));
    localSimpleRecord.setId(JsonUtil.getStringValue(localJSONObject, "IsForcedUpdate"));
    localSimpleRecord.setValue(JsonUtil.getStringValue(localJSONObject, "UpdateHint"));
    localSimpleRecord.setLabel(JsonUtil.getStringValue(localJSONObject, "JumpFlag"));
    localSimpleRecord.setText(JsonUtil.getStringValue(localJSONObject, "ImageBigURL"));
    localSimpleRecord.setNote(JsonUtil.getStringValue(localJSONObject, "JumpURL"));
    // Only a strictly greater server code starts the updater. An equal code does nothing.
    if (i > AppInfoUtils.getVersionCode(this.activity.activity))
      new AppUpdater(this.activity.activity).checkUpdate(localSimpleRecord, new UpdateDismissCallback(this));
  }
}
