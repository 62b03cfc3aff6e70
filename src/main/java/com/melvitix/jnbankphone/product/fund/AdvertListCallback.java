/*
 * Handles the advert list reply for FundProductActivity. On success it builds one image URL from
 * each entry of the reply's "List" array, appends them to the activity's titleList, sets dotCount
 * and starts image loading. On failure it only dismisses the loading dialog.
 */
package com.melvitix.jnbankphone.product.fund;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.FileUtil;

import java.util.List;

class AdvertListCallback
  implements ResponseListener
{
  final FundProductActivity activity;

  AdvertListCallback(FundProductActivity activity)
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
    JSONArray adverts = JsonUtil.parseObject((String)data).getJSONArray("List");
    // The advert cache path is built here but not used.
    new StringBuilder(String.valueOf(FileUtil.getFilesDirPath(this.activity.activity))).append("advert/").toString();
    // Each URL is the entry's "apacheIp" followed directly by its "advertImage", with no separator
    // added between them.
    for (int i = 0; ; i++)
    {
      if (i >= adverts.size())
      {
        // dotCount takes the size of the reply's array, not of titleList, and the banner handler
        // and scroll task use it as the page count.
        this.activity.dotCount = adverts.size();
        this.activity.startLoadingImages(this.activity.titleList);
        return;
      }
      JSONObject advert = adverts.getJSONObject(i);
      List urls = this.activity.titleList;
      StringBuilder imageUrl = new StringBuilder(String.valueOf(advert.getString("apacheIp")));
      urls.add(imageUrl.append(advert.getString("advertImage")).toString());
    }
  }
}
