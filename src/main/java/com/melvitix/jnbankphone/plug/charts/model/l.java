/*
 * Each setter returns this, so a line can be configured in one chained expression. The argument
 * type picks the field: a(q) sets the formatter, a(int) the colour and a(boolean) filled. The
 * boolean switches start false and the colour starts at 0 until they are set.
 */
package com.melvitix.jnbankphone.plug.charts.model;

import java.util.List;

/**
 * One line: its points, label format, colour and display switches.
 */
public class l {

    private List<o> values;
    private q formatter;
    private int color;
    private boolean showLabels;
    private boolean labelsAboveChart;
    private boolean showPoints;
    private boolean filled;

    public l(List<o> values) {
        this.values = values;
    }

    public l a(q formatter) {
        this.formatter = formatter;
        return this;
    }

    public l a(int color) {
        this.color = color;
        return this;
    }

    public l e(boolean showLabels) {
        this.showLabels = showLabels;
        return this;
    }

    public l c(boolean labelsAboveChart) {
        this.labelsAboveChart = labelsAboveChart;
        return this;
    }

    public l b(boolean showPoints) {
        this.showPoints = showPoints;
        return this;
    }

    public l a(boolean filled) {
        this.filled = filled;
        return this;
    }
}
