// Stand-in for the bank's server: the money-market fund (buy, redeem, daily profits, trade list).
package com.melvitix.bankstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One share is worth one yuan: a buy takes the amount from the electronic account and adds as many
 * shares, a redemption pays the shares back into it. Each customer's trades and daily profits are
 * kept here, newest first. Lists are served five rows a page; PaNo is the page sent, PageNumber
 * the count of pages. Without dates, the profit list holds the last two days and the trade list
 * every trade.
 */
class FundDesk implements BankServer.Desk {

    static final int PAGE = 5;
    static final String DAY = "yyyy-MM-dd";

    private final BankServer bank;
    private final Map<Customer, List<JSONObject>> trades = new HashMap<Customer, List<JSONObject>>();
    private final Map<Customer, List<JSONObject>> profits = new HashMap<Customer, List<JSONObject>>();

    /**
     * The seeded customer bought the shares held a month ago, and earned yesterday's profit on each
     * of the last ten days.
     */
    FundDesk(BankServer bank) {
        this.bank = bank;
        Customer c = bank.customer();
        trade(c, true, c.fundShares, daysAgo(30));
        for (int d = 10; d >= 1; d--) {
            JSONObject item = new JSONObject(true);
            item.put("Profit", c.fundYesterdayProfit.toPlainString());
            item.put("TransDate", new SimpleDateFormat(DAY).format(daysAgo(d)));
            list(profits, c).add(0, item);
        }
    }

    @Override
    public String act(String action, BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        if ("FundAccountPre".equals(action) || "FundRedeemPre".equals(action)) {
            Customer c = BankServer.loggedIn(s);
            JSONObject json = new JSONObject(true);
            json.put("Yield", bank.fundYield);
            json.put("FundName", bank.fundName);
            json.put("FundCode", bank.fundCode);
            json.put("TotalVol", c.fundShares.toPlainString());
            return json.toJSONString();
        } else if ("FundAccountAdd".equals(action)) {
            Customer c = checked(s, f);
            BigDecimal amount = BankServer.amount(f.get("ApplyAmount"));
            BankServer.debit(c, amount, "基金申购", null);
            c.fundShares = c.fundShares.add(amount);
            c.fundCode = bank.fundCode;
            trade(c, true, amount, new Date());
            JSONObject json = new JSONObject();
            json.put("littery3Flag", "N");
            return json.toJSONString();
        } else if ("FundRedeem".equals(action)) {
            Customer c = checked(s, f);
            BigDecimal shares = BankServer.amount(f.get("RedeemVol"));
            if (shares.compareTo(c.fundShares) > 0) {
                throw new BankServer.Refusal("fund.shares", "可赎回份额不足");
            }
            c.fundShares = c.fundShares.subtract(shares);
            c.post(true, shares, "基金赎回", null);
            trade(c, false, shares, new Date());
            return new JSONObject().toJSONString();
        } else if ("FundProfitQry".equals(action)) {
            return page(filter(list(profits, BankServer.loggedIn(s)), "TransDate", f, 2), "ProList", f);
        } else if ("FundTrsQry".equals(action)) {
            return page(filter(list(trades, BankServer.loggedIn(s)), "CreateTime", f, 0), "TrsList", f);
        }
        return null;
    }

    /** The logged-in customer, once the page token, the SMS code and the trade password pass. */
    private Customer checked(BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        Customer c = BankServer.loggedIn(s);
        BankServer.checkToken(s, f);
        bank.checkSms(c.phone, f.get("_pTokenName"));
        BankServer.checkTradePassword(s, c, f.get("Password"));
        return c;
    }

    private void trade(Customer c, boolean buy, BigDecimal amount, Date time) {
        JSONObject item = new JSONObject(true);
        item.put("FundUserId", c.userName);
        item.put("Status", "S");
        item.put("ConfirmedVol", amount.toPlainString());
        item.put("Balance", c.fundShares.toPlainString());
        item.put("ApplyAmount", buy ? amount.toPlainString() : "");
        item.put("CreateTime", new SimpleDateFormat(DAY + " HH:mm:ss").format(time));
        list(trades, c).add(0, item);
    }

    private static List<JSONObject> list(Map<Customer, List<JSONObject>> records, Customer c) {
        List<JSONObject> list = records.get(c);
        if (list == null) {
            list = new ArrayList<JSONObject>();
            records.put(c, list);
        }
        return list;
    }

    /**
     * Rows dated from BeginDate to EndDate (yyyy-MM-dd, both included); without dates, the newest
     * rows, as many as {@code latest} says (0: all).
     */
    private static List<JSONObject> filter(List<JSONObject> rows, String dateKey, Map<String, String> f, int latest) {
        String begin = f.get("BeginDate");
        String end = f.get("EndDate");
        if (begin == null || begin.length() == 0 || end == null || end.length() == 0) {
            return latest > 0 && rows.size() > latest ? rows.subList(0, latest) : rows;
        }
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : rows) {
            String day = row.getString(dateKey).substring(0, DAY.length());
            if (day.compareTo(begin) >= 0 && day.compareTo(end) <= 0) {
                found.add(row);
            }
        }
        return found;
    }

    /** Oper O: the first page; N: the page after the PaNo sent. */
    private static String page(List<JSONObject> rows, String key, Map<String, String> f) throws BankServer.Refusal {
        int pages = Math.max(1, (rows.size() + PAGE - 1) / PAGE);
        int no = 1;
        if ("N".equals(f.get("Oper"))) {
            try {
                no = Integer.parseInt(f.get("PaNo")) + 1;
            } catch (RuntimeException e) {
                throw new BankServer.Refusal("page.invalid", "页码不正确");
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (no - 1) * PAGE; i >= 0 && i < Math.min(rows.size(), no * PAGE); i++) {
            list.add(rows.get(i));
        }
        JSONObject json = new JSONObject(true);
        json.put(key, list);
        json.put("PaNo", String.valueOf(no));
        json.put("PageNumber", String.valueOf(pages));
        return json.toJSONString();
    }

    private static Date daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -days);
        return day.getTime();
    }
}
