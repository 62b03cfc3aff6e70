/*
 * A DrawerLayout that behaves exactly like its parent except in touch interception. If the parent
 * throws while deciding whether to intercept, the exception is printed and the layout reports no
 * interception.
 */
package com.melvitix.jnbankphone.plug.charts.view.hack;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyDrawerLayout extends DrawerLayout
{
  public HackyDrawerLayout(Context paramContext) {
    super(paramContext);
  }

  public HackyDrawerLayout(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet); 
  }
  
  public HackyDrawerLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt); 
    }
  
  // Swallows exceptions thrown by the parent while intercepting touches
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) { try {
    return super.onInterceptTouchEvent(paramMotionEvent); } catch (Exception e) {
      e.printStackTrace(); }
    // Returning false means the drawer does not claim the event, so it keeps going to the child
    // views.
    return false;
    }
}
