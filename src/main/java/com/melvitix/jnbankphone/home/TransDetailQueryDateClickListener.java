/*
 * Opens a date picker for recStartDateText, starting from the yyyy-MM-dd date the field holds. The
 * chosen date is written back by TransDetailQueryDateSetListener.
 */
package com.melvitix.jnbankphone.home;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

class TransDetailQueryDateClickListener implements View.OnClickListener {
    final TransDetailFragment fragment;

    TransDetailQueryDateClickListener(TransDetailFragment p) {
        this.fragment = p;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onClick(View v) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // If the text cannot be parsed, only the error is printed. The calendar then keeps the
            // current time, so the picker opens on today.
            c.setTime(sdf.parse(this.fragment.recStartDateText.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH (zero-based) and DAY_OF_MONTH.
        new DatePickerDialog(this.fragment.activity, new TransDetailQueryDateSetListener(this), c.get(1), c.get(2), c.get(5)).show();
    }
}
