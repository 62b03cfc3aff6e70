package com.melvitix.jnbankphone.plug.charts.model;

import java.util.List;

/**
 * One column made of its values.
 */
public class h {

    private List<j> values;

    public h(List<j> values) {
        this.values = values;
    }
}
