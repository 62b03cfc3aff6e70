/*
 * Every field of a transaction row is set as text, but only five can be read, through getters
 * named after other meanings than their fields. acctCurrBal, transSeq, txnDesc and transDate are
 * write-only.
 */
package com.melvitix.jnbankphone.system.model;

/**
 * A transaction row. The list reads getDate (DbCrInd), getBalance (TxnAmt), getRemark
 * (TrsState), getFee (TxnShortDesc) and getPayer (TxnTime).
 */
public class ReceiptInfo {

    private String dbCrInd;
    private String txnTime;
    private String acctCurrBal;
    private String transSeq;
    private String txnShortDesc;
    private String txnDesc;
    private String txnAmt;
    private String transDate;
    private String trsState;

    public void setDbCrInd(String dbCrInd) {
        this.dbCrInd = dbCrInd;
    }

    /**
     * Returns dbCrInd, not transDate, so whatever shows this as a date shows that indicator.
     */
    public String getDate() {
        return dbCrInd;
    }

    public void setTxnTime(String txnTime) {
        this.txnTime = txnTime;
    }

    public String getPayer() {
        return txnTime;
    }

    public void setAcctCurrBal(String acctCurrBal) {
        this.acctCurrBal = acctCurrBal;
    }

    public void setTransSeq(String transSeq) {
        this.transSeq = transSeq;
    }

    public void setTxnShortDesc(String txnShortDesc) {
        this.txnShortDesc = txnShortDesc;
    }

    public String getFee() {
        return txnShortDesc;
    }

    public void setTxnDesc(String txnDesc) {
        this.txnDesc = txnDesc;
    }

    public void setTxnAmt(String txnAmt) {
        this.txnAmt = txnAmt;
    }

    /**
     * Returns txnAmt; the value stored by setAcctCurrBal has no getter.
     */
    public String getBalance() {
        return txnAmt;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public void setTrsState(String trsState) {
        this.trsState = trsState;
    }

    public String getRemark() {
        return trsState;
    }
}
