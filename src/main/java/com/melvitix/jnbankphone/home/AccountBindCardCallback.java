/*
 * Listener for the account-page dialog shown when no withdrawal card is bound. On success it opens
 * BindCardActivity with Actype "2", choosing the withdrawZero code from the fragment's fundCount
 * and ylcCount.
 */
package com.melvitix.jnbankphone.home;

import android.os.Bundle;

import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.system.register.BindCardActivity;

class AccountBindCardCallback implements ResponseListener {

    final AccountWithdrawCheckCallback withdrawCallback;

    AccountBindCardCallback(AccountWithdrawCheckCallback withdrawCallback) {
        this.withdrawCallback = withdrawCallback;
    }

    @Override
    public void onSuccess(Object data) {
        // When both counts are zero, code "03" is sent with no lists. When fundCount is zero and
        // ylcCount is not, code "04" is sent with fundCodes and fundInnerFlags. When fundCount is
        // non-zero, nothing is opened.
        if (withdrawCallback.fragment.fundCount == 0 && withdrawCallback.fragment.ylcCount == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("Actype", "2");
            bundle.putString("withdrawZero", "03");
            withdrawCallback.fragment.host.startActivityWithBundle(BindCardActivity.class, bundle);
        } else if (withdrawCallback.fragment.fundCount == 0 && withdrawCallback.fragment.ylcCount != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("Actype", "2");
            bundle.putString("withdrawZero", "04");
            bundle.putStringArray("depostiNoList", withdrawCallback.fragment.fundCodes);
            bundle.putStringArray("depositInnerflagList", withdrawCallback.fragment.fundInnerFlags);
            withdrawCallback.fragment.host.startActivityWithBundle(BindCardActivity.class, bundle);
        }
    }

    @Override
    public void onFailure(Object data) {
    }
}
