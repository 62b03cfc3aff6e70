/*
 * Item-selection listener for a spinner in TransDetailFragment. Both handlers are empty, so
 * choosing an item or clearing the selection changes nothing here.
 */
package com.melvitix.jnbankphone.home;

import android.view.View;
import android.widget.AdapterView;

class TransDetailSpinnerListener implements AdapterView.OnItemSelectedListener {
    final TransDetailFragment fragment;

    TransDetailSpinnerListener(TransDetailFragment p) {
        this.fragment = p;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
