/*
 * Writes the date picked in the start-date dialog back to startDateText through the fragment's
 * buildDateString.
 */
package com.melvitix.jnbankphone.home;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class TransDetailStartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final TransDetailStartDateClickListener parent;

    TransDetailStartDateSetListener(TransDetailStartDateClickListener p) {
        this.parent = p;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so 1 is added: index 5 is passed on as month 6.
        this.parent.fragment.startDateText.setText(this.parent.fragment.buildDateString(year, monthOfYear + 1, dayOfMonth));
    }
}
