/*
 * Holds a payee's bank, id and account as strings, each with a getter and setter that pass values
 * through unchanged; null until set.
 */
package com.melvitix.jnbankphone.system.model;

public class PayeeInfo {

    private String bank;
    private String id;
    private String account;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
