/*
 * Slides the whole ScrollTextViewLayout upward by one text height over a fixed 500 ms, not the
 * configured duration. Its listener then starts the next slide-in.
 */
package com.melvitix.jnbankphone.core.view;

import android.view.animation.TranslateAnimation;

class ScrollOutRunnable implements Runnable {
    final ScrollTextViewLayout layout;

    ScrollOutRunnable(ScrollTextViewLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // The negative distance moves the content up; for example, a 40 px line ends 40 px above
        // its resting place.
        int to = this.layout.textHeight * -1;
        TranslateAnimation scrollInAni = new TranslateAnimation(0, 0
                , 0, to);
        scrollInAni.setDuration(500);
        scrollInAni.setAnimationListener(new ScrollOutAnimationListener(this));
        this.layout.startAnimation(scrollInAni);
    }
}
