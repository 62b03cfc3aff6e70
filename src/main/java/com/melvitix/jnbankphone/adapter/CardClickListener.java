/*
 * Click handler for a bank-card row. It copies the card's fields into a Bundle and opens
 * DepositCardDetailActivity.
 */
package com.melvitix.jnbankphone.adapter;

import android.os.Bundle;
import android.view.View;

import com.melvitix.jnbankphone.home.DepositCardDetailActivity;

import java.util.HashMap;

class CardClickListener implements View.OnClickListener {
    final BankCardAdapter adapter;
    private final HashMap bankInfo;
    CardClickListener(BankCardAdapter bankCardAdapter, HashMap bankInfo) {
        adapter = bankCardAdapter;
        this.bankInfo = bankInfo;
    }

    @Override
    public void onClick(View view) {
        // The Bundle goes into the adapter's shared extras field, replacing whatever an earlier
        // click left there. Map values are cast to String, so a non-String value throws
        // ClassCastException.
        adapter.extras = new Bundle();
        adapter.extras.putString("AcNo", (String) bankInfo.get("no"));
        adapter.extras.putString("BankName", (String) bankInfo.get("BankName"));
        adapter.extras.putString("innerFlag", (String) bankInfo.get("innerFlag"));
        adapter.extras.putString("State", (String) bankInfo.get("state"));
        // Actype is the constant "1" for every card.
        adapter.extras.putString("Actype", "1");
        adapter.activity.startActivityWithBundle(DepositCardDetailActivity.class, adapter.extras);
    }
}
