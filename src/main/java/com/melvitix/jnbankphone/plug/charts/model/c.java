package com.melvitix.jnbankphone.plug.charts.model;

/**
 * Chart axis: its name and whether grid lines are drawn.
 */
public class c {

    private boolean hasLines;
    private String name;

    public c b(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public c a(String name) {
        this.name = name;
        return this;
    }
}
