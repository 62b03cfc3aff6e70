package com.melvitix.jnbankphone.plug.charts.model;

/**
 * One column value with its colour.
 */
public class j {

    private float value;
    private int color;

    public j(float value, int color) {
        this.value = value;
        this.color = color;
    }
}
