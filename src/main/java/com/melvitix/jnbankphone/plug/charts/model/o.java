package com.melvitix.jnbankphone.plug.charts.model;

/**
 * One line point at (x, y), optionally highlighted.
 */
public class o {

    private float x;
    private float y;
    private boolean highlighted;

    public o(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public o a(boolean highlighted) {
        this.highlighted = highlighted;
        return this;
    }

    public float b() {
        return x;
    }
}
