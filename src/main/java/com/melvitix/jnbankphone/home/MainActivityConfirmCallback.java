/*
 * Activity result callback kept by MainActivity. onResultReceived has no body, so receiving the
 * result changes nothing.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

class MainActivityConfirmCallback implements BaseFragmentActivity.ActivityResultCallback {
    final MainActivity activity;

    MainActivityConfirmCallback(MainActivity p) {
        this.activity = p;
    }

    @Override
    public void onResultReceived() {
    }
}
