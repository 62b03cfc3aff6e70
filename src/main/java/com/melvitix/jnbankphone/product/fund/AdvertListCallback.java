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
  public void onFailure(Object paramObject)
  {
    this.activity.activity.loadingDialog.dismiss();
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    JSONArray localJSONArray = JsonUtil.parseObject((String)paramObject).getJSONArray("List");
    // The advert cache path is built here but not used.
    new StringBuilder(String.valueOf(FileUtil.getFilesDirPath(this.activity.activity))).append("advert/").toString();
    for (int i = 0; ; i++)
    {
      if (i >= localJSONArray.size())
      {
        // dotCount comes from the advert count, so FundBannerHandler inflates one page per advert.
        this.activity.dotCount = localJSONArray.size();
        // Here titleList holds image URLs, which go to the loader thread.
        this.activity.startLoadingImages(this.activity.titleList);
        return;
      }
      JSONObject localJSONObject = localJSONArray.getJSONObject(i);
      List localList = this.activity.titleList;
      StringBuilder localStringBuilder = new StringBuilder(String.valueOf(localJSONObject.getString("apacheIp")));
      // apacheIp and advertImage are joined with nothing between them, so any separator must
      // already be in the data.
      localList.add(localStringBuilder.append(localJSONObject.getString("advertImage")).toString());
    }
  }
}
