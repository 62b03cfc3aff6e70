/*
 * A Gallery that turns each fling into a single-item step instead of a free scroll. onFling
 * compares where the gesture started and ended and replays it as one left or right d-pad key
 * press.
 */
package com.melvitix.jnbankphone.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 扩展Gallery
 */
public class IGallery extends Gallery {
	
	public IGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A finger moving right (end x greater than start x) brings in the item on the left, hence
		// DPAD_LEFT; a fling with no horizontal travel steps right.
		boolean goRight = isFlingRight(e1,e2);
		if (goRight) {
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else {
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
		// super.onFling is not called, so the base class's momentum scroll never starts.
		return true;
	}
	
	private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}
}
