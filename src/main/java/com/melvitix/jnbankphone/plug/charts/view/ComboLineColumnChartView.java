package com.melvitix.jnbankphone.plug.charts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melvitix.jnbankphone.plug.charts.model.j;
import com.melvitix.jnbankphone.plug.charts.model.k;
import com.melvitix.jnbankphone.plug.charts.model.o;

/**
 * Combined line and column chart view. It holds the data it is given and redraws.
 */
public class ComboLineColumnChartView extends View {

    private k chartData;

    public ComboLineColumnChartView(Context context) {
        super(context);
    }

    public ComboLineColumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(k chartData) {
        this.chartData = chartData;
        invalidate();
    }

    /**
     * Touch listener: a() when nothing is selected, then a column value or a line point.
     */
    public interface c {
        void a();

        void a(int columnIndex, int subIndex, j value);

        void a(int lineIndex, int pointIndex, o value);
    }
}
