/*
 * Activity result callback kept by MainActivity. onResultReceived is empty, so the result triggers
 * no action.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

class MainActivityDismissCallback implements BaseFragmentActivity.ActivityResultCallback {
    final MainActivity activity;

    MainActivityDismissCallback(MainActivity p) {
        this.activity = p;
    }

    @Override
    public void onResultReceived() {
    }
}
