/*
 * Holds the line list that k pairs with column data.
 */
package com.melvitix.jnbankphone.plug.charts.model;

import java.util.List;

/**
 * Line chart data.
 */
public class m_2 {

    private List<l> lines;

    public m_2(List<l> lines) {
        this.lines = lines;
    }
}
