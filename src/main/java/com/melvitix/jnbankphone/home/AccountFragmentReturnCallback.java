/*
 * Handles a reply for AccountFragment. onSuccess does nothing, and onFailure stores splash state 1
 * on the activity's constant object before starting MainActivity without extras.
 */
package com.melvitix.jnbankphone.home;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.Constant;

class AccountFragmentReturnCallback implements ResponseListener {
    final AccountFragment fragment;

    AccountFragmentReturnCallback(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override
    public void onSuccess(Object responseBody) {
    }

    @Override
    public void onFailure(Object responseBody) {
        // The state is written first, so it is already set when the start call runs.
        this.fragment.activity.constant.splashState = 1;
        this.fragment.activity.startActivityWithBundle(MainActivity.class, null);
    }
}
