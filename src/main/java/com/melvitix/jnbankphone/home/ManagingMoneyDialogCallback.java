/*
 * Activity result callback held by ManangingMoneyFragment. onResultReceived has an empty body, so
 * the result triggers no action.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

class ManagingMoneyDialogCallback implements BaseFragmentActivity.ActivityResultCallback {
    final ManangingMoneyFragment fragment;

    ManagingMoneyDialogCallback(ManangingMoneyFragment p) {
        this.fragment = p;
    }

    @Override
    public void onResultReceived() {
    }
}
