/*
 * Listener for ScrollTextViewLayout's slide-in animation. When the slide starts it shows the next
 * string and attaches a click listener. When the slide ends it schedules the slide-out after 5000
 * ms, so each string stays at rest for five seconds between slides.
 */
package com.melvitix.jnbankphone.core.view;

import android.view.View;
import android.view.animation.Animation;

class ScrollInAnimationListener implements Animation.AnimationListener {
    final ScrollInRunnable scrollInRunnable;

    ScrollInAnimationListener(ScrollInRunnable scrollInRunnable) {
        this.scrollInRunnable = scrollInRunnable;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.scrollInRunnable.layout.handler
                .postDelayed(this.scrollInRunnable.layout.scrollOutRunnable, 5000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The index wraps before use and is incremented after: with 3 texts it reads 0, 1 and 2,
        // then 3 wraps back to 0.
        this.scrollInRunnable.layout.index = this.scrollInRunnable.layout.index
                % this.scrollInRunnable.layout.texts.length;
        this.scrollInRunnable.layout.textView
                .setText(this.scrollInRunnable.layout.texts[this.scrollInRunnable.layout.index]);
        this.scrollInRunnable.layout.textView
                .setOnClickListener(new TextClickListener(this));
        this.scrollInRunnable.layout.textView.setVisibility(View.VISIBLE);
        this.scrollInRunnable.layout.index++;
    }
}
