/*
 * Listener for the slide-out animation. When it ends it posts the slide-in runnable at once,
 * closing the loop in which each string leaves upward and the next comes in from below.
 */
package com.melvitix.jnbankphone.core.view;

import android.view.animation.Animation;

class ScrollOutAnimationListener implements Animation.AnimationListener {
    final ScrollOutRunnable scrollOutRunnable;

    ScrollOutAnimationListener(ScrollOutRunnable scrollOutRunnable) {
        this.scrollOutRunnable = scrollOutRunnable;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A delay of 0 still posts, so the slide-in starts on a later pass of the message loop
        // rather than inside this callback.
        this.scrollOutRunnable.layout.handler.postDelayed(
                this.scrollOutRunnable.layout.scrollInRunnable, 0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
