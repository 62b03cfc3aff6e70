package com.melvitix.jnbankphone.plug.charts.e;

/**
 * Chart colours: i for lines, j for columns.
 */
public class b_2 {
    public static final int i = 0xFFD83A3A;
    public static final int j = 0xFFF5A623;
}
