/*
 * Pairs column data with line data, plus two label-background switches and two axes.
 */
package com.melvitix.jnbankphone.plug.charts.model;

/**
 * Combined column and line chart data with its two axes.
 */
public class k {

    private i columnData;
    private m_2 lineData;
    private boolean labelBackground;
    private boolean labelBackgroundAuto;
    private c axisX;
    private c axisY;

    public k(i columnData, m_2 lineData) {
        this.columnData = columnData;
        this.lineData = lineData;
    }

    /**
     * The overloads are told apart by argument type: a and b with a boolean set the label
     * switches, and a and b with a c set the X and Y axes.
     */
    public void a(boolean labelBackground) {
        this.labelBackground = labelBackground;
    }

    public void b(boolean labelBackgroundAuto) {
        this.labelBackgroundAuto = labelBackgroundAuto;
    }

    public void a(c axisX) {
        this.axisX = axisX;
    }

    public void b(c axisY) {
        this.axisY = axisY;
    }
}
