/*
 * Holds one name string, shown per row by BankSpaceAdapter.
 */
package com.melvitix.jnbankphone.adapter;

public class BankSpace {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String cardNo) {
        this.name = cardNo;
    }
}
