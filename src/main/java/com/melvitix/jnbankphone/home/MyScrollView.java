/*
 * Lets a ScrollView nested in another hand scrolling to the outer one at its edges. When
 * parentScrollView is set, a drag past an edge already reached stops this view handling the move
 * and lets the parent intercept. Otherwise the parent is kept from intercepting. With
 * parentScrollView null it acts as a plain ScrollView. overScrollToView scrolls a view near the
 * top edge and stores the offset, which resetOverScroll scrolls back by.
 */
package com.melvitix.jnbankphone.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可嵌套在父ScrollView中的ScrollView，滚动到边界时交由父元素滚动
 * 
 */
@SuppressLint("NewApi")
public class MyScrollView extends ScrollView {

	/**
	 * Delta requested by the last overScrollToView, undone and zeroed by resetOverScroll.
	 */
	private int overScrollOffset = 0;
	int offsetMargin = 10;
	public ScrollView parentScrollView;
	int lastTouchY;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public void resetOverScroll() {
		overScrollBy(0, -overScrollOffset, 0, getScrollY(), 0,
				computeMaxScrollY(), 0, 0, true);
		overScrollOffset = 0;
	}

	@SuppressLint("NewApi")
	public void overScrollToView(View v) {
		final int y = v.getTop();
		final int scrollY = getScrollY();
		// Example: view top 500, margin 10, scrollY 100 gives 390, placing the view 10 pixels
		// below the top edge. With a max over-scroll of 0, overScrollBy clamps to
		// 0..computeMaxScrollY(), while the stored offset is the requested 390.
		final int overScroll = y - offsetMargin - scrollY;
		overScrollOffset = overScroll;
		overScrollBy(0, overScroll, 0, getScrollY(), 0, computeMaxScrollY(), 0,
				0, true);
	}

	private int computeMaxScrollY() {
		if (getChildCount() > 0) {
			// Content height minus viewport height, floored at 0: a 1200-pixel child in a
			// 400-pixel view gives 800.
			return Math.max(0, getChildAt(0).getHeight() - getHeight());
		}
		return 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = true;
		if (null == parentScrollView) {
			intercept = super.onInterceptTouchEvent(ev);
		} else {
			// A new gesture records its start y and blocks the parent from intercepting; lifting
			// the finger lets the parent intercept again.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				lastTouchY = (int) ev.getY();
				requestParentDisallowIntercept(false);
			}
			else if (ev.getAction() == MotionEvent.ACTION_UP) {
				requestParentDisallowIntercept(true);
			}
			intercept = super.onInterceptTouchEvent(ev);
		}

		return intercept;

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean consume = true;
		// With parentScrollView set, a move event reads this child's height, so the view must hold
		// a child before such a gesture.
		View child = (View) getChildAt(0);
		if (null == parentScrollView) {
			consume = super.onTouchEvent(ev);
		} else {
			if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				int childHeight = child.getMeasuredHeight();
				int lastScrollHeight = getMeasuredHeight();
				int yScroll = childHeight - lastScrollHeight;
				int currentY = getScrollY();
				int curTouchY = (int) ev.getY();
				// A finger moving down at scrollY <= 0, or up at scrollY >= yScroll, releases the
				// parent and returns false without updating lastTouchY; with yScroll 800, an
				// upward move at scrollY 800 goes to the parent.
				if (lastTouchY < curTouchY) {
					// 向下拉
					if (currentY <= 0) {
						//当前滚动到顶端,允许拖动父元素滚动条
						requestParentDisallowIntercept(true);
						return false;
					}else {
						//禁止父元素滚动
						requestParentDisallowIntercept(false);
					}					
				} else if (lastTouchY > curTouchY) {
					if (currentY >= yScroll) {
						// 当前滚动到底端,允许拖动父元素滚动条
						requestParentDisallowIntercept(true);
						return false;
					}else {
						// 禁止父元素滚动
						requestParentDisallowIntercept(false);
					}
				}
				lastTouchY = curTouchY;			
			}
			consume = super.onTouchEvent(ev);
		}
		return consume;
	}

	/**
	 * The argument is inverted: true lets the parent intercept, false forbids it.
	 */
	private void requestParentDisallowIntercept(boolean disableTouchTheif) {
		parentScrollView.requestDisallowInterceptTouchEvent(!disableTouchTheif);
	}
}
