/*
 * Thread that downloads each banner URL in order and appends the decoded Bitmap to the activity's
 * bitmapList. After the last one it sends that list in a what=1 message to the activity's handler,
 * which builds the banner pages.
 */
package com.melvitix.jnbankphone.product.fund;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

class BannerImageLoader extends Thread
{
  final FundProductActivity activity;
  private final List urls;

  BannerImageLoader(FundProductActivity activity, List urls)
  {
    this.activity = activity;
    this.urls = urls;
  }

  @Override
  @SuppressLint({"NewApi"})
  public void run()
  {
    try
    {
      // An empty URL list sends no message, so the banner is never set up.
      if (this.urls.size() > 0)
        for (int i = 0; ; i++)
        {
          if (i >= this.urls.size())
          {
            Message loaded = new Message();
            loaded.obj = this.activity.bitmapList;
            loaded.what = 1;
            this.activity.handler.sendMessage(loaded);
            return;
          }
          String str = (String)this.urls.get(i);
          URL url = new URL(str);
          HttpURLConnection connection = (HttpURLConnection)url.openConnection();
          // Only a connect timeout of 6000 ms is set here.
          connection.setConnectTimeout(6000);
          connection.setDoInput(true);
          connection.setUseCaches(false);
          InputStream input = connection.getInputStream();
          Bitmap bitmap = BitmapFactory.decodeStream(input);
          this.activity.bitmapList.add(bitmap);
          input.close();
        }
    }
    catch (Exception e)
    {
      // Any failure, such as a bad URL or a network error, ends the loop without sending the
      // message, and bitmaps fetched so far stay in the list.
      e.printStackTrace();
    }
  }
}
