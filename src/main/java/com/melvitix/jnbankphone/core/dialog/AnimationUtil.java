/*
 * Builds preconfigured view animations. The four create methods return translate, scale, rotate
 * and alpha animations with only the duration set, leaving the caller to start them. animateView
 * instead builds a TransformAnimation, configures it and starts it on the given view at once.
 */
package com.melvitix.jnbankphone.core.dialog;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
	
	/**
	 * 位移动画
	 * @param fromXDelta
	 * @param toXDelta
	 * @param fromYDelta
	 * @param toYDelta
	 * @param duration
	 * @return
	 */
	public static TranslateAnimation createTranslate(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long duration) {
		// The four-float constructor takes absolute pixel offsets from the view's current
		// position, e.g. 0 to 100 moves the view 100 px right.
		TranslateAnimation anim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		anim.setDuration(duration);
		return anim;
	}	
	
	/**
	 * 缩放动画
	 * @param fromX
	 * @param toX
	 * @param fromY
	 * @param toY 
	 * @param duration
	 * @return
	 */
	public static ScaleAnimation createScale(float fromX, float toX, float fromY, float toY, long duration) {
	    // The pivot is half the view's own width and height, so scaling happens around the view's
	    // centre; e.g. 1.0 to 0.5 shrinks it toward the middle, not toward the top-left corner.
	    ScaleAnimation anim = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    anim.setDuration(duration);
	    return anim;
	}	
	 
	/**
	 * 旋转动画
	 * @param fromDegrees
	 * @param toDegrees
	 * @param duration
	 * @return
	 */
	 public static RotateAnimation createRotate(float fromDegrees, float toDegrees, long duration) {
	    // The pivot is the centre of the view (0.5 of its own size on each axis), so it spins in
	    // place.
	    RotateAnimation anim = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    anim.setDuration(duration);
	    return anim;
	}	
	
	 /**
	  *   渐显渐隐动画
	  * @param fromAlpha
	  * @param toAlpha
	  * @param duration
	  * @return
	  */
	 public static AlphaAnimation createAlpha(float fromAlpha, float toAlpha, long duration) {
	    AlphaAnimation anim = new AlphaAnimation(fromAlpha, toAlpha);
	    anim.setDuration(duration);
	    return anim;
	}	


	public static void animateView(View toView, float fromX, float toX, float fromY, float toY, long duration){
	    // The four coordinates are passed through unchanged, together with the fixed arguments
	    // 1.0f and false.
	    TransformAnimation anim = new TransformAnimation(fromX, toX, fromY, toY, 1.0f, false);
	 	anim.setDuration(duration);
	 	// Fill-after keeps the view drawn at the final transform once the animation ends, instead
	 	// of snapping back.
	 	anim.setFillAfter(true);
	 	// Decelerate interpolation moves fast at first and slows toward the end.
	 	anim.setInterpolator(new DecelerateInterpolator());
	 	toView.startAnimation(anim);
	}

}
