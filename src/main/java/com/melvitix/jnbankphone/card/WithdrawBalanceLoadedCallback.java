/*
 * Runs when the balance result arrives for the withdraw screen. It sets submittedFlag, shows the
 * amount formatted in yuan, and dismisses the loading dialog only if the account list has also
 * loaded.
 */
package com.melvitix.jnbankphone.card;

import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.util.AppUtils;

class WithdrawBalanceLoadedCallback implements BaseFragmentActivity.ActivityResultCallback {
    final WithdrowActivity activity;

    WithdrawBalanceLoadedCallback(WithdrowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultReceived() {
        activity.submittedFlag = true;
        // The shown amount is read from the session's getSessionId value.
        activity.balanceView.setText(AppUtils.formatAmountYuan(activity.constant.getSession().getSessionId()));
        // submittedFlag is already true here, so this depends on accountLoaded alone; if it is
        // still false, AccountListCallback dismisses the dialog later.
        if (activity.accountLoaded && activity.submittedFlag) {
            activity.loadingDialog.dismiss();
        }
    }
}
