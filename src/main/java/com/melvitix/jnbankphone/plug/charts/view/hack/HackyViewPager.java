/*
 * A ViewPager that only changes touch interception. Any exception from the parent's interception
 * check is printed and replaced by a result of no interception.
 */
package com.melvitix.jnbankphone.plug.charts.view.hack;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager
{
  public HackyViewPager(Context paramContext) {
    super(paramContext);
  }
  
  public HackyViewPager(Context paramContext, AttributeSet paramAttributeSet) { super(paramContext, paramAttributeSet); }

  // Swallows exceptions thrown by the parent while intercepting touches
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    try {
    	   return super.onInterceptTouchEvent(paramMotionEvent); } catch (Exception e) {
    	      e.printStackTrace(); }
    // False hands the gesture to the pager's children instead of letting the pager take it.
    return false;
    }

}
