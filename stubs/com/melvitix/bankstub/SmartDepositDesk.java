// Stand-in for the bank's server: the smart deposit 优利存. Signing, its sub-accounts, transfers out
// of them, the retained amount and cancelling.
package com.melvitix.bankstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rule: once the e-account balance reaches the retained amount plus 100 (on signing and on a
 * new retained amount), all above the retained amount moves into a new sub-account. A transfer out
 * moves money from a sub-account back to the e-account; cancelling moves all of it back.
 */
class SmartDepositDesk implements BankServer.Desk {

    static final BigDecimal SWEEP_MARGIN = Customer.money("100");
    static final int PAGE_SIZE = 10;

    private final BankServer bank;
    private final Map<BankServer.Session, Integer> pages = new HashMap<BankServer.Session, Integer>();
    private int nextSeq = 1;

    SmartDepositDesk(BankServer bank) {
        this.bank = bank;
    }

    @Override
    public String act(String action, BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        if ("SignPrdCofirm".equals(action)) {
            return sign(s, f);
        } else if ("QuerySmartDepositList".equals(action)) {
            return list(s, BankServer.loggedIn(s), f.get("Oper"));
        } else if ("RansomSmartDepositConfirm".equals(action)) {
            return transferOut(s, f);
        } else if ("UpdatePreserveAmount".equals(action)) {
            return retain(s, f);
        } else if ("UnSignPrdCofirm".equals(action)) {
            return cancel(s, f);
        } else if ("QuerySmartDepositGains".equals(action)) {
            Customer c = BankServer.loggedIn(s);
            subAccounts(c);
            JSONObject json = new JSONObject(true);
            json.put("Balance", c.balance.toPlainString());
            json.put("IdBalance", c.smartDepositBalance.toPlainString());
            json.put("SmartDepositRecvedInt", c.smartDepositReceivedInterest.toPlainString());
            json.put("UnrecvedInt", c.smartDepositPendingInterest.toPlainString());
            return json.toJSONString();
        }
        return null;
    }

    private String sign(BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        Customer c = BankServer.loggedIn(s);
        BankServer.checkToken(s, f);
        if (c.smartDepositSigned) {
            throw new BankServer.Refusal("smart.signed", "您已签约优利存");
        }
        BigDecimal retained = BankServer.amount(String.valueOf(f.get("LeastAmount")));
        BankServer.checkTradePassword(s, c, f.get("PassWd"));
        c.smartDepositSigned = true;
        c.smartDepositRemainAmount = retained;
        sweep(c);
        return new JSONObject().toJSONString();
    }

    private String retain(BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        Customer c = signed(s);
        BankServer.checkToken(s, f);
        BigDecimal retained = BankServer.amount(String.valueOf(f.get("LeastAmount")));
        BankServer.checkTradePassword(s, c, f.get("PassWd"));
        c.smartDepositRemainAmount = retained;
        sweep(c);
        return new JSONObject().toJSONString();
    }

    private String cancel(BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        Customer c = signed(s);
        BankServer.checkToken(s, f);
        BankServer.checkTradePassword(s, c, f.get("PassWd"));
        BigDecimal all = total(subAccounts(c));
        if (all.signum() > 0) {
            c.post(true, all, "优利存解约转出", null);
        }
        c.subAccounts.clear();
        c.smartDepositBalance = Customer.money("0");
        c.smartDepositRemainAmount = Customer.money("0");
        c.smartDepositSigned = false;
        return new JSONObject().toJSONString();
    }

    /** RansomFlag 0 takes the whole sub-account, 1 a part of it. */
    private String transferOut(BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        Customer c = signed(s);
        BankServer.checkToken(s, f);
        Customer.SubAccount sub = null;
        for (Customer.SubAccount each : subAccounts(c)) {
            if (each.seq.equals(f.get("AcctSeq"))) {
                sub = each;
            }
        }
        if (sub == null) {
            throw new BankServer.Refusal("smart.noSubAccount", "子账户不存在");
        }
        BigDecimal amount = BankServer.amount(String.valueOf(f.get("Amount")));
        int cmp = amount.compareTo(sub.balance);
        if (cmp > 0) {
            throw new BankServer.Refusal("smart.tooMuch", "转出金额不能大于子账户余额");
        }
        if ("0".equals(f.get("RansomFlag")) != (cmp == 0)) {
            throw new BankServer.Refusal("smart.flag", "转出金额与转出方式不符");
        }
        BankServer.checkTradePassword(s, c, f.get("PassWd"));
        bank.checkSms(c.phone, f.get("_pTokenName"));
        sub.balance = sub.balance.subtract(amount);
        if (sub.balance.signum() == 0) {
            c.subAccounts.remove(sub);
        }
        c.smartDepositBalance = total(c.subAccounts);
        c.post(true, amount, "优利存转出", null);
        return new JSONObject().toJSONString();
    }

    /** Oper O: the first page, N: the page after the last one this session saw. Newest first. */
    private String list(BankServer.Session s, Customer c, String oper) {
        List<Customer.SubAccount> subs = subAccounts(c);
        int pageCount = (subs.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        Integer last = pages.get(s);
        int page = "N".equals(oper) && last != null ? Math.min(last + 1, pageCount) : 1;
        pages.put(s, page);
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, subs.size()); i++) {
            Customer.SubAccount sub = subs.get(subs.size() - 1 - i);
            JSONObject row = new JSONObject(true);
            row.put("CurrBal", sub.balance.toPlainString());
            row.put("AcctSeq", sub.seq);
            row.put("SetupDate", sub.setupDate);
            rows.add(row);
        }
        JSONObject json = new JSONObject(true);
        json.put("SubAccList", rows);
        json.put("PaNo", String.valueOf(page));
        json.put("PageNumber", String.valueOf(pageCount));
        return json.toJSONString();
    }

    private Customer signed(BankServer.Session s) throws BankServer.Refusal {
        Customer c = BankServer.loggedIn(s);
        if (!c.smartDepositSigned) {
            throw new BankServer.Refusal("smart.unsigned", "您尚未签约优利存");
        }
        return c;
    }

    private void sweep(Customer c) throws BankServer.Refusal {
        if (c.balance.compareTo(c.smartDepositRemainAmount.add(SWEEP_MARGIN)) >= 0) {
            BigDecimal amount = c.balance.subtract(c.smartDepositRemainAmount);
            BankServer.debit(c, amount, "优利存转入", null);
            subAccounts(c).add(open(amount));
            c.smartDepositBalance = total(c.subAccounts);
        }
    }

    /** The sub-accounts; a smart-deposit balance that none holds yet (as seeded) becomes one. */
    private List<Customer.SubAccount> subAccounts(Customer c) {
        BigDecimal loose = c.smartDepositBalance.subtract(total(c.subAccounts));
        if (loose.signum() > 0) {
            c.subAccounts.add(open(loose));
        }
        return c.subAccounts;
    }

    private Customer.SubAccount open(BigDecimal amount) {
        return new Customer.SubAccount(String.format("SD%06d", nextSeq++),
                new SimpleDateFormat("yyyyMMdd").format(new Date()), amount);
    }

    private static BigDecimal total(List<Customer.SubAccount> subs) {
        BigDecimal sum = Customer.money("0");
        for (Customer.SubAccount sub : subs) {
            sum = sum.add(sub.balance);
        }
        return sum;
    }
}
