/*
 * Runs on a background thread. Every 3000 ms it posts a what=2 message carrying currentPage to the
 * activity's handler, which moves the ViewPager to that page, and then advances currentPage.
 */
package com.melvitix.jnbankphone.product.fund;

import android.os.Message;

import com.melvitix.jnbankphone.util.Constant;

class BannerAutoScrollTask implements Runnable
{
  final FundProductActivity activity;

  BannerAutoScrollTask(FundProductActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    // Scrolling stops when the thread is interrupted.
    while (true)
    {
      try
      {
        while (true)
        {
          Message message = this.activity.handler.obtainMessage();
          message.arg1 = this.activity.currentPage;
          message.what = 2;
          this.activity.handler.sendMessage(message);
          // After the last page (dotCount - 1) it wraps to Constant.bannerStartIndex. With
          // dotCount 3, page 2 is followed by bannerStartIndex.
          if (this.activity.currentPage == -1 + this.activity.dotCount)
            this.activity.currentPage = Constant.bannerStartIndex;
          else
            this.activity.currentPage = (1 + this.activity.currentPage);
          Thread.sleep(3000L);
        }
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
        return;
      }
    }
  }
}
