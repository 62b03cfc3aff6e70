package com.melvitix.jnbankphone.util.sldingmenu;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The content layer of SlidingMenu. It slides right by the menu width to uncover the menu (page
 * LEFT), left to uncover the secondary menu (page RIGHT), or back to 0 (page CENTER). While a menu
 * is uncovered, a tap on the content slides it back.
 */
public class CustomViewAbove extends FrameLayout {

	private static final int SCROLL_DURATION = 250;

	private OnPageChangeListener pageChangeListener;
	private int currentItem = SlidingPageListener.CENTER;
	private int behindWidth;

	public CustomViewAbove(Context context) {
		super(context);
		setBackgroundColor(Color.WHITE);
	}

	void setBehindWidth(int behindWidth) {
		this.behindWidth = behindWidth;
	}

	void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}

	int getCurrentItem() {
		return currentItem;
	}

	void setCurrentItem(int item, boolean animate) {
		float target = 0;
		if (item == SlidingPageListener.LEFT) {
			target = behindWidth;
		} else if (item == SlidingPageListener.RIGHT) {
			target = -behindWidth;
		}
		if (animate) {
			animate().translationX(target).setDuration(SCROLL_DURATION);
		} else {
			setTranslationX(target);
		}
		boolean changed = item != currentItem;
		currentItem = item;
		if (changed && pageChangeListener != null) {
			pageChangeListener.onPageSelected(item);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return currentItem != SlidingPageListener.CENTER || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (currentItem == SlidingPageListener.CENTER) {
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			setCurrentItem(SlidingPageListener.CENTER, true);
		}
		return true;
	}

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);
	}
}
