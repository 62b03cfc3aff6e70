package com.melvitix.jnbankphone.plug.charts.model;

/**
 * Value label format: decimal digits, whether to group digits, prefix and suffix.
 */
public class q {

    private int digits;
    private boolean grouping;
    private char[] prefix;
    private char[] suffix;

    public q(int digits, boolean grouping, char[] prefix, char[] suffix) {
        this.digits = digits;
        this.grouping = grouping;
        this.prefix = prefix;
        this.suffix = suffix;
    }
}
