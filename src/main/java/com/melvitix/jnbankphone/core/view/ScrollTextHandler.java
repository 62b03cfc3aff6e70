/*
 * Maps a message's arg1 to the layout's scroll steps: 1 starts the slide-in and 2 starts the
 * slide-out, and any other value is ignored. Each step posts its runnable to the view.
 */
package com.melvitix.jnbankphone.core.view;

import android.os.Handler;
import android.os.Message;

class ScrollTextHandler extends Handler {
    final ScrollTextViewLayout layout;

    ScrollTextHandler(ScrollTextViewLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1: //开始进入
                this.layout.startScrollIn();
                break;
            case 2: //开始离开
                this.layout.startScrollOut();
                break;
        }
    }
}
