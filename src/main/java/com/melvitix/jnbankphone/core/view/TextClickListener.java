/*
 * Click listener that ScrollInAnimationListener attaches to the scrolling text view each time a
 * new string slides in. It reaches the layout through that listener's runnable.
 */
package com.melvitix.jnbankphone.core.view;

import android.view.View;

class TextClickListener implements View.OnClickListener {
    final ScrollInAnimationListener scrollInListener;

    TextClickListener(ScrollInAnimationListener scrollInListener) {
        this.scrollInListener = scrollInListener;
    }

    @Override
    public void onClick(View v) {
        for (int i =0;i < this.scrollInListener.scrollInRunnable.layout.texts.length;i++){

        }
    }
}
