package com.melvitix.jnbankphone.util.model;

/**
 * One entry of a bank picker: a key and the bank name shown.
 */
public class BankItem {

    private final String key;

    private final String name;

    public BankItem(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
