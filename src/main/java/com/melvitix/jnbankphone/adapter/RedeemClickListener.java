/*
 * Click handler for a redeem button that opens RedeemMoneyTreasureActivity for one PayeeInfo item.
 */
package com.melvitix.jnbankphone.adapter;

import android.os.Bundle;
import android.view.View;

import com.melvitix.jnbankphone.account.RedeemMoneyTreasureActivity;
import com.melvitix.jnbankphone.system.model.PayeeInfo;

class RedeemClickListener implements View.OnClickListener {
    final MoneyTreasureAdapter adapter;
    private final PayeeInfo item;
    RedeemClickListener(MoneyTreasureAdapter moneyTreasureAdapter, PayeeInfo item) {
        adapter = moneyTreasureAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A new Bundle is built per click. AcctSeq carries the item's getId, and CurrBal carries
        // the unformatted getBank value.
        Bundle extras = new Bundle();
        extras.putString("AcctSeq", item.getId());
        extras.putString("CurrBal", item.getBank());
        adapter.activity.startActivityWithBundle(RedeemMoneyTreasureActivity.class, extras);
    }
}
