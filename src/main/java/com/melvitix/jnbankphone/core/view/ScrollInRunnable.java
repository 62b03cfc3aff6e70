/*
 * Starts the slide-in of the whole ScrollTextViewLayout, a vertical move from one text height
 * below its place up to rest that lasts the layout's duration. Its listener sets the text and
 * later queues the slide-out.
 */
package com.melvitix.jnbankphone.core.view;

import android.view.animation.TranslateAnimation;

class ScrollInRunnable implements Runnable {
    final ScrollTextViewLayout layout;

    ScrollInRunnable(ScrollTextViewLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // textHeight is recorded in onLayout, so before the first layout it is 0 and the slide
        // covers no distance.
        int from = this.layout.textHeight;
        TranslateAnimation scrollInAni = new TranslateAnimation(0, 0
                , from, 0);

        scrollInAni.setDuration(layout.duration);
        scrollInAni.setAnimationListener(new ScrollInAnimationListener(this));
        this.layout.startAnimation(scrollInAni);
    }
}
