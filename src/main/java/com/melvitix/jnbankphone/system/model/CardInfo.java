/*
 * Holds a card's number, holder, expiry and limit as strings, passed through unchanged. Only the
 * number and the holder have getters; expiry and limit can only be set.
 */
package com.melvitix.jnbankphone.system.model;

public class CardInfo {

    private String cardNo;
    private String holder;
    private String expiry;
    private String limit;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}
