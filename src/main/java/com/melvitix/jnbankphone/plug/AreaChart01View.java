/*
 * Keeps what setChartData hands over: the tooltip box and rate label, the date labels, the yield
 * values, and the axis maximum and step. Nothing in this class draws or reads those values. The
 * chartView argument is not stored at all.
 */
package com.melvitix.jnbankphone.plug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Area chart of yields by date. It holds the data it is given; getPositionRecords returns the
 * point records kept for the tooltip.
 */
public class AreaChart01View extends View {

    private LinearLayout tooltipBox;
    private TextView rateView;
    private LinkedList<String> dates;
    private List<Double> yields;
    private double axisMax;
    private double axisStep;
    private ArrayList<a.c.c.a.k> positionRecords = new ArrayList<a.c.c.a.k>();

    public AreaChart01View(Context context) {
        super(context);
    }

    public AreaChart01View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChartData(AreaChart01View chartView, LinearLayout tooltipBox, TextView rateView,
            LinkedList<String> dates, List<Double> yields, double axisMax, double axisStep) {
        this.tooltipBox = tooltipBox;
        this.rateView = rateView;
        this.dates = dates;
        this.yields = yields;
        this.axisMax = axisMax;
        this.axisStep = axisStep;
    }

    /**
     * Returns the live list, not a copy, so callers share and can change the same records; it
     * starts empty.
     */
    public ArrayList<a.c.c.a.k> getPositionRecords() {
        return positionRecords;
    }
}
