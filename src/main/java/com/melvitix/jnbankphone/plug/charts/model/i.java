/*
 * Holds the column list that k pairs with line data.
 */
package com.melvitix.jnbankphone.plug.charts.model;

import java.util.List;

/**
 * Column chart data.
 */
public class i {

    private List<h> columns;

    public i(List<h> columns) {
        this.columns = columns;
    }
}
