/*
 * A ScrollView that takes over only gestures that move mostly vertically, leaving horizontal drags
 * to its children. onInterceptTouchEvent consults both the base class and a GestureDetector. The
 * detector's listener judges each gesture from its scroll steps and keeps a horizontal verdict
 * until the finger lifts.
 */
package com.melvitix.jnbankphone.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView扩展类
 * <p>滚动时只能上下滚动</p>
 */
public class ScrollViewExt extends ScrollView {
	
	private boolean allowVerticalScroll;
	private GestureDetector gestureDetector;
	View.OnTouchListener touchListener;
	public ScrollViewExt(Context context) {
		super(context);
		gestureDetector = new GestureDetector(new ScrollGestureListener());
		allowVerticalScroll = true;
	}

	public ScrollViewExt(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(new ScrollGestureListener());
		allowVerticalScroll = true;
	}

	public ScrollViewExt(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(new ScrollGestureListener());
		allowVerticalScroll = true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		if(ev.getAction() == MotionEvent.ACTION_UP){
			// Lifting the finger resets the verdict for the next gesture.
			allowVerticalScroll = true;
		}
		// Because of the short-circuit, the gesture detector sees an event only when the base
		// class would intercept it, and interception happens only if both agree.
		if (super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev)) {
			return true;
		}
		return false;
	}

	class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			// Once a step is judged horizontal the flag stays false for the rest of the gesture;
			// for example, dx 12 and dy 5 set it false, and later vertical steps cannot restore
			// it.
			if(allowVerticalScroll){
				if (Math.abs(distanceY) >= Math.abs(distanceX)) {
					allowVerticalScroll = true;
				} else {
					allowVerticalScroll = false;
				}
			}
			return allowVerticalScroll;
		}
	}
}
