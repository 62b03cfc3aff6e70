package com.melvitix.jnbankphone.util.picker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvitix.jnbankphone.util.Constant;
import com.melvitix.jnbankphone.util.model.BankItem;

import java.util.List;

/**
 * Shows the picked name and closes the popup. A pick in the bank list (Constant.accountList, in
 * step with Constant.bankList) makes that bank the one queried; a pick in a branch list keeps its
 * position in Constant.selectedBankIndex.
 */
class BankPickListener implements AdapterView.OnItemClickListener {

    private final PopupWindow popup;

    private final TextView value;

    private final List<String> names;

    private final List<? extends BankItem> items;

    BankPickListener(PopupWindow popup, TextView value, List<String> names, List<? extends BankItem> items) {
        this.popup = popup;
        this.value = value;
        this.names = names;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        value.setText(names.get(position));
        if (items == Constant.accountList) {
            Constant.openBankId = Constant.bankList.get(position).get("BankId");
        } else {
            Constant.selectedBankIndex = position;
        }
        popup.dismiss();
    }
}
