package com.melvitix.jnbankphone.util.sldingmenu;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The content layer of SlidingMenu. It slides right by the menu width to uncover the menu (page
 * LEFT), left to uncover the secondary menu (page RIGHT), or back to 0 (page CENTER). A finger that
 * goes down within the left margin and moves right uncovers the menu; while a menu is uncovered, a
 * touch on the content slides it back when the finger lifts.
 */
public class CustomViewAbove extends FrameLayout {

	private static final int SCROLL_DURATION = 250;

	/** Width of the left margin where a swipe may start, in dp. */
	private static final int MARGIN_THRESHOLD = 48;

	private OnPageChangeListener pageChangeListener;
	private int currentItem = SlidingPageListener.CENTER;
	private int behindWidth;
	private final int touchSlop;
	/** Where the finger went down within the margin, or -1. */
	private float downX = -1;
	/** Set while the finger that uncovered the menu is still down, so lifting it keeps the menu. */
	private boolean opening;

	public CustomViewAbove(Context context) {
		super(context);
		setBackgroundColor(Color.WHITE);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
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
		return currentItem != SlidingPageListener.CENTER || swipedFromMargin(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (currentItem == SlidingPageListener.CENTER) {
			// A finger that went down in the margin is kept, so its moves arrive here.
			return swipedFromMargin(event) || downX >= 0 || super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (!opening) {
				setCurrentItem(SlidingPageListener.CENTER, true);
			}
			opening = false;
		}
		return true;
	}

	/**
	 * Follows a finger from the left margin; once it has moved right past the touch slop the menu
	 * is uncovered and true is returned.
	 */
	private boolean swipedFromMargin(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX() < MARGIN_THRESHOLD * getResources().getDisplayMetrics().density ? ev.getX() : -1;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && downX >= 0 && ev.getX() - downX > touchSlop) {
			downX = -1;
			opening = true;
			setCurrentItem(SlidingPageListener.LEFT, true);
			return true;
		}
		return false;
	}

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);
	}
}
