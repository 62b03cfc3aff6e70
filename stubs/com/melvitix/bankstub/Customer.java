// Stand-in for the bank's server: one customer's records as the stand-in server keeps them in memory.
package com.melvitix.bankstub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Customer {

    public String userName;
    public String loginPassword;
    public String tradePassword;
    /** Gesture as the app sends it ("k,k,..." cell numbers); null until one is set. */
    public String gesturePassword;
    public String phone;
    public String name;
    public String gender;
    public String idNo;
    /** Electronic account number; empty while no account is opened. */
    public String eAccountNo;
    /** N = normal. */
    public String eAccountStatus = "N";
    /** Real-name check: S = passed, F = failed, anything else = not done. */
    public String uploadIdentity = "";
    /** N until the customer has been shown the account guide. */
    public String guideFlag = "N";
    public String lastLoginTime = "";
    public int loginTimes;

    public BigDecimal balance = money("0");
    public BigDecimal receivedInterest = money("0");

    public boolean smartDepositSigned;
    public BigDecimal smartDepositBalance = money("0");
    public BigDecimal smartDepositRemainAmount = money("0");
    public BigDecimal smartDepositReceivedInterest = money("0");
    public BigDecimal smartDepositPendingInterest = money("0");

    public String fundCode = "";
    public BigDecimal fundShares = money("0");
    public BigDecimal fundHistoryProfit = money("0");
    public BigDecimal fundYesterdayProfit = money("0");

    /** Prize draws won, as MemberAccountPre.do reports them: littery1Flag YA/YB, littery2Flag Y, littery3Flag Y. */
    public final Map<String, String> lotteryFlags = new HashMap<String, String>();

    public final List<Card> cards = new ArrayList<Card>();
    /** Money in and out of the electronic account, oldest first. */
    public final List<Txn> history = new ArrayList<Txn>();

    public boolean hasAccount() {
        return eAccountNo != null && eAccountNo.length() > 0;
    }

    /** Cards of one kind: Card.WITHDRAW (TxList) or Card.DEPOSIT (CzList). */
    public List<Card> cards(String kind) {
        List<Card> list = new ArrayList<Card>();
        for (Card card : cards) {
            if (card.kind.equals(kind)) {
                list.add(card);
            }
        }
        return list;
    }

    /** Moves money into (credit) or out of the electronic account and records it. */
    Txn post(boolean credit, BigDecimal amount, String desc, String cardNo) {
        balance = credit ? balance.add(amount) : balance.subtract(amount);
        Txn txn = new Txn(new Date(), credit, amount, balance, desc, cardNo, String.valueOf(history.size() + 1));
        history.add(txn);
        return txn;
    }

    static BigDecimal money(String value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP);
    }

    /** One entry of the account history. */
    public static class Txn {
        public final Date time;
        public final boolean credit;
        public final BigDecimal amount;
        /** The balance after this entry. */
        public final BigDecimal balance;
        public final String desc;
        /** The bound card on the other side, or null. */
        public final String cardNo;
        public final String seq;

        Txn(Date time, boolean credit, BigDecimal amount, BigDecimal balance, String desc, String cardNo, String seq) {
            this.time = time;
            this.credit = credit;
            this.amount = amount;
            this.balance = balance;
            this.desc = desc;
            this.cardNo = cardNo;
            this.seq = seq;
        }
    }

    /** A card bound to the electronic account. */
    public static class Card {
        public static final String WITHDRAW = "Tx";
        public static final String DEPOSIT = "Cz";

        public String kind;
        public String no;
        public String holder;
        public String bankName;
        public String openBankId;
        public String logoName;
        /** 0 = a card of this bank, 1 = of another bank. */
        public String innerFlag;
        /** N = active, B = binding pending, U = not activated. */
        public String state = "N";
        public String alias = "";
        public String currencyCode = "CNY";
        public String bankAcType = "PDBC";
        public String acchannal = "2";
        public String seq;
        /** Whether the customer signed the agreement that lets the bank draw on this other-bank card. */
        public boolean protocolSigned;

        public Card(String kind, String no, String holder, String bankName, String openBankId,
                String logoName, String innerFlag, String seq) {
            this.kind = kind;
            this.no = no;
            this.holder = holder;
            this.bankName = bankName;
            this.openBankId = openBankId;
            this.logoName = logoName;
            this.innerFlag = innerFlag;
            this.seq = seq;
        }
    }
}
