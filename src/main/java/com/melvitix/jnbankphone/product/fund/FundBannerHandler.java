/*
 * Main-thread handler for the fund banner. A what=2 message moves the ViewPager to the page in
 * arg1. A what=1 message, sent once the images have loaded, inflates one page per dot, starts the
 * auto-scroll thread, adds the dots, and sets the adapter and page listener.
 */
package com.melvitix.jnbankphone.product.fund;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.home.adapter.ViewPagerAdapter;
import com.melvitix.jnbankphone.util.Constant;

class FundBannerHandler extends Handler
{
  final FundProductActivity activity;

  FundBannerHandler(FundProductActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    if (msg.what == 2)
      this.activity.viewPager.setCurrentItem(msg.arg1);
    // Every message other than what=1 returns here, so the setup below runs only after loading
    // finishes.
    while (msg.what != 1)
      return;
    for (int i = 0; ; i++)
    {
      if (i >= this.activity.dotCount)
      {
        this.activity.imageThread = new Thread(this.activity.getScrollRunnable());
        this.activity.imageThread.start();
        this.activity.addDots();
        this.activity.adapter = new ViewPagerAdapter(this.activity.imageViews, this.activity.bitmapList, this.activity.activity);
        this.activity.viewPager.setAdapter(this.activity.adapter);
        this.activity.viewPager.setCurrentItem(Constant.bannerStartIndex);
        // The offscreen limit equals the page count, so all pages are kept alive. With dotCount 4,
        // all four pages stay built.
        this.activity.viewPager.setOffscreenPageLimit(this.activity.dotCount);
        this.activity.viewPager.setOnPageChangeListener(this.activity);
        return;
      }
      new View(this.activity.activity);
      View page = LayoutInflater.from(this.activity.activity).inflate(R.layout.image_viewpager, null);
      this.activity.imageViews.add(page);
    }
  }
}
