/*
 * Shows a number for the chosen chart entry in the tvContent text of the given layout. Entries of
 * type i use their f() value and all others use d(), both passed through m_2.a with 0 and true.
 */
package com.melvitix.jnbankphone.account;

import android.content.Context;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.github.mikephil.charting.a.i;
import com.github.mikephil.charting.a.l;
import com.github.mikephil.charting.f.j;
import com.github.mikephil.charting.f.m_2;

/**
 * Chart marker view that shows the value of the selected entry.
 */
public class DepositChartMarkerView extends j {

    private TextView contentText;

    public DepositChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        contentText = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void a(l e, int highlightIndex) {

        // highlightIndex is not read; only the entry's type picks which value is shown.
        if (e instanceof i) {

            i ce = (i) e;

            contentText.setText("" + m_2.a(ce.f(), 0, true));
        } else {

            contentText.setText("" + m_2.a(e.d(), 0,
                    true));
        }
    }

}
