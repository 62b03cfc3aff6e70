/*
 * Holds one loan's id, borrower, amount, term, rate, start and end dates, and status as text,
 * stored as given with no parsing or checks. Borrower, amount and rate have setters only; the
 * other five fields can be read back. Nothing relates the fields, so an end date before the start
 * date is kept as is.
 */
package com.melvitix.jnbankphone.system.model;

public class LoanInfo {

    private String loanId;
    private String borrower;
    private String amount;
    private String term;
    private String rate;
    private String startDate;
    private String endDate;
    private String status;

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public void setBorrower(String borrower) {
        this.borrower = borrower;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
