/*
 * Loads the scrolling title texts for FundProductActivity. It reads "title" from each entry of the
 * reply's "List" array into a new titles array and passes that array to advertLayout.setTexts.
 * Both success and failure dismiss the loading dialog first.
 */
package com.melvitix.jnbankphone.product.fund;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

class FundTitleListCallback
  implements ResponseListener
{
  final FundProductActivity activity;

  FundTitleListCallback(FundProductActivity activity)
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
    JSONArray list = JsonUtil.parseObject((String)data).getJSONArray("List");
    // A missing or empty list leaves the previous titles and the text layout unchanged.
    if ((list != null) && (list.size() != 0))
    {
      this.activity.titles = new String[list.size()];
      for (int i = 0; i < list.size(); i++)
      {
        JSONObject item = (JSONObject)list.get(i);
        this.activity.titles[i] = item.getString("title");
      }
      this.activity.advertLayout.setTexts(this.activity.titles);
    }
  }
}
