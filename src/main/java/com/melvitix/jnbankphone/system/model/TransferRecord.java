/*
 * Each of the twelve fields has two setters, one for each naming scheme, and both write the same
 * field, so the later call wins. For example, setMemo and setNo both write memo, which getMemo and
 * getAcNo both return. Only type, memo, channel, code and ext can be read back; the other seven
 * fields are write-only.
 */
package com.melvitix.jnbankphone.system.model;

/**
 * A bound account. The account list fills it as openBankId/currencyCode/alias/no/bankAcType/
 * state/BankName/logoName/name/innerFlag/acchannal/seq, the card lists as type/amount/payee/
 * memo/reference/channel/code/note/extra/ext/fee/status; each pair is one field.
 */
public class TransferRecord {

    private String type;
    private String amount;
    private String payee;
    private String memo;
    private String reference;
    private String channel;
    private String code;
    private String note;
    private String extra;
    private String ext;
    private String fee;
    private String status;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * So for account rows, getType returns the open bank id.
     */
    public void setOpenBankId(String openBankId) {
        this.type = openBankId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrencyCode(String currencyCode) {
        this.amount = currencyCode;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public void setAlias(String alias) {
        this.payee = alias;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * getAcNo reads this same field.
     */
    public void setNo(String no) {
        this.memo = no;
    }

    public String getAcNo() {
        return memo;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setBankAcType(String bankAcType) {
        this.reference = bankAcType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * So for account rows, getChannel returns the state.
     */
    public void setState(String state) {
        this.channel = state;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * So for account rows, getCode returns the bank name.
     */
    public void setBankName(String bankName) {
        this.code = bankName;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLogoName(String logoName) {
        this.note = logoName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setName(String name) {
        this.extra = name;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * So for account rows, getExt returns the inner flag.
     */
    public void setInnerFlag(String innerFlag) {
        this.ext = innerFlag;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setAcchannal(String acchannal) {
        this.fee = acchannal;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSeq(String seq) {
        this.status = seq;
    }
}
