package com.melvitix.jnbankphone.util.picker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvitix.jnbankphone.util.Constant;

import java.util.List;

/**
 * Shows the picked bank's name, keeps its position in Constant.selectedBankIndex and closes the
 * popup.
 */
class BankPickListener implements AdapterView.OnItemClickListener {

    private final PopupWindow popup;

    private final TextView value;

    private final List<String> names;

    BankPickListener(PopupWindow popup, TextView value, List<String> names) {
        this.popup = popup;
        this.value = value;
        this.names = names;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        value.setText(names.get(position));
        Constant.selectedBankIndex = position;
        popup.dismiss();
    }
}
