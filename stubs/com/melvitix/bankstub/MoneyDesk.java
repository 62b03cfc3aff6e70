// Stand-in for the bank's server: deposits from a bound card, withdrawals to the withdraw card,
// the branch search for other-bank cards, and the account history the transaction details show.
package com.melvitix.bankstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

class MoneyDesk implements BankServer.Desk {

    /** Rows per page of the history and the recharge records. */
    static final int PAGE = 10;

    /** Branches the server knows: bank id, branch name, branch code. */
    static final List<String[]> BRANCHES = Arrays.asList(
            new String[] {"0102", "示例城市银行北京分行营业部", "010211000"},
            new String[] {"0102", "示例城市银行北京海淀支行", "010211001"},
            new String[] {"0102", "示例城市银行上海分行营业部", "010229000"},
            new String[] {"0103", "示例商业银行北京分行营业部", "010311000"},
            new String[] {"9998", "示例农商银行北京分行营业部", "999811000"});

    private final BankServer bank;

    MoneyDesk(BankServer bank) {
        this.bank = bank;
    }

    @Override
    public String act(String action, BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        if ("PayTransfer".equals(action) || "PayTransferOuter".equals(action)) {
            return deposit(s, f, "PayTransferOuter".equals(action));
        } else if ("Withdraw".equals(action)) {
            return withdraw(s, f);
        } else if ("BankInfoListQuery".equals(action)) {
            return branches(f);
        } else if ("EAcTrsHistoryQry".equals(action)) {
            return history(BankServer.loggedIn(s), f);
        } else if ("RechargeQueryPre".equals(action)) {
            return rechargeAccounts(BankServer.loggedIn(s));
        } else if ("RechargeQuery".equals(action)) {
            return recharges(BankServer.loggedIn(s), f);
        }
        return null;
    }

    /**
     * Draws the amount from an active deposit card into the e-account. A card of this bank is
     * paid with its card password; another bank's card with the trade password under the
     * collection agreement (ProtocolFlag T), which the customer signs with the first such deposit.
     */
    private String deposit(BankServer.Session s, Map<String, String> f, boolean outer) throws BankServer.Refusal {
        Customer c = BankServer.loggedIn(s);
        BankServer.checkToken(s, f);
        Customer.Card card = card(c, Customer.Card.DEPOSIT, f.get("AcNo"));
        if (card == null || !"N".equals(card.state)) {
            throw new BankServer.Refusal("card.invalid", "充值卡不可用");
        }
        if (!c.eAccountNo.equals(f.get("PayeeAcNo"))) {
            throw new BankServer.Refusal("account.invalid", "转入账户不正确");
        }
        BigDecimal amount = BankServer.amount(f.get("Amount"));
        bank.checkSms(c.phone, f.get("_pTokenName"));
        if (outer != "1".equals(card.innerFlag)) {
            throw new BankServer.Refusal("card.type", "充值方式与卡类型不符");
        }
        if (outer) {
            if (!"T".equals(f.get("ProtocolFlag"))) {
                throw new BankServer.Refusal("protocol.unsigned", "请先同意第三方代收协议");
            }
            BankServer.checkTradePassword(s, c, f.get("Password"));
            card.protocolSigned = true;
        } else {
            String pin = BankServer.decryptPassword(s, f.get("Password"));
            if (pin == null || !pin.equals(card.pin)) {
                throw new BankServer.Refusal("password.card", "银行卡密码错误");
            }
        }
        c.post(true, amount, "充值", card.no);
        JSONObject json = new JSONObject(true);
        json.put("TrsState", "S");
        json.put("Balance", c.balance.toPlainString());
        return json.toJSONString();
    }

    /**
     * Pays from the e-account to the active withdraw card; a card of another bank names the
     * receiving branch (WithdrawType B, BankCode). Refuses more than the balance.
     */
    private String withdraw(BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        Customer c = BankServer.loggedIn(s);
        BankServer.checkToken(s, f);
        Customer.Card card = card(c, Customer.Card.WITHDRAW, f.get("PayeeAcNo"));
        if (card == null || !"N".equals(card.state) || !c.eAccountNo.equals(f.get("PayerAcNo"))) {
            throw new BankServer.Refusal("card.invalid", "提现卡不可用");
        }
        if ("1".equals(card.innerFlag) && branch(card.openBankId, f.get("BankCode")) == null) {
            throw new BankServer.Refusal("branch.invalid", "请选择提现卡的开户网点");
        }
        BigDecimal amount = BankServer.amount(f.get("Amount"));
        bank.checkSms(c.phone, f.get("_pTokenName"));
        BankServer.checkTradePassword(s, c, f.get("Password"));
        BankServer.debit(c, amount, "提现", card.no);
        JSONObject json = new JSONObject(true);
        json.put("Balance", c.balance.toPlainString());
        return json.toJSONString();
    }

    private static Customer.Card card(Customer c, String kind, String no) {
        for (Customer.Card card : c.cards(kind)) {
            if (card.no.equals(no)) {
                return card;
            }
        }
        return null;
    }

    private static String[] branch(String bankId, String code) {
        for (String[] b : BRANCHES) {
            if (b[0].equals(bankId) && b[2].equals(code)) {
                return b;
            }
        }
        return null;
    }

    /** Branches of the bank queryBank whose name holds the typed place (openBankNameValue). */
    private String branches(Map<String, String> f) {
        String place = f.get("openBankNameValue") == null ? "" : f.get("openBankNameValue").trim();
        JSONArray list = new JSONArray();
        for (String[] b : BRANCHES) {
            if (b[0].equals(f.get("queryBank")) && b[1].contains(place)) {
                JSONObject item = new JSONObject(true);
                item.put("bankName", b[1]);
                item.put("bankCode", b[2]);
                list.add(item);
            }
        }
        JSONObject json = new JSONObject();
        json.put("BankList", list);
        return json.toJSONString();
    }

    /** The e-account balance (Balance) with the smart-deposit figures. */
    /** One page of the account history between BeginDate and EndDate, newest first. */
    private String history(Customer c, Map<String, String> f) throws BankServer.Refusal {
        List<Customer.Txn> found = between(c, f, null);
        JSONArray list = new JSONArray();
        int page = page(f, found.size());
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        for (Customer.Txn t : rows(found, page)) {
            JSONObject item = new JSONObject(true);
            item.put("DbCrInd", t.credit ? "C" : "D");
            item.put("TxnTime", time.format(t.time));
            item.put("AcctCurrBal", t.balance.toPlainString());
            item.put("TransSeq", t.seq);
            item.put("TxnShortDesc", t.desc);
            item.put("TxnDesc", t.desc + (t.cardNo == null ? "" : " " + t.cardNo));
            item.put("TxnAmt", t.amount.toPlainString());
            item.put("TransDate", day.format(t.time));
            list.add(item);
        }
        return paged("List", list, page, found.size());
    }

    /** The deposit cards whose recharge records can be asked for. */
    private String rechargeAccounts(Customer c) {
        JSONArray list = new JSONArray();
        for (Customer.Card card : c.cards(Customer.Card.DEPOSIT)) {
            JSONObject item = new JSONObject();
            item.put("no", card.no);
            list.add(item);
        }
        JSONObject json = new JSONObject();
        json.put("AcList", list);
        return json.toJSONString();
    }

    /** One page of the deposits from the card AcNo between BeginDate and EndDate, newest first. */
    private String recharges(Customer c, Map<String, String> f) throws BankServer.Refusal {
        List<Customer.Txn> found = between(c, f, f.get("AcNo"));
        JSONArray list = new JSONArray();
        int page = page(f, found.size());
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Customer.Txn t : rows(found, page)) {
            JSONObject item = new JSONObject(true);
            item.put("trsState", "S");
            item.put("transTime", time.format(t.time));
            item.put("amount", t.amount.toPlainString());
            list.add(item);
        }
        return paged("InfoList", list, page, found.size());
    }

    /** Entries dated BeginDate to EndDate (yyyy-MM-dd), newest first; with a card, its deposits only. */
    private static List<Customer.Txn> between(Customer c, Map<String, String> f, String depositCard)
            throws BankServer.Refusal {
        Date from;
        Date to;
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            day.setLenient(false);
            from = day.parse(String.valueOf(f.get("BeginDate")));
            Calendar end = Calendar.getInstance();
            end.setTime(day.parse(String.valueOf(f.get("EndDate"))));
            end.add(Calendar.DATE, 1);
            to = end.getTime();
        } catch (ParseException e) {
            throw new BankServer.Refusal("date.invalid", "日期格式不正确");
        }
        if (from.after(to)) {
            throw new BankServer.Refusal("date.order", "开始日期不能晚于结束日期");
        }
        List<Customer.Txn> found = new ArrayList<Customer.Txn>();
        for (int i = c.history.size() - 1; i >= 0; i--) {
            Customer.Txn t = c.history.get(i);
            boolean wanted = depositCard == null || (t.credit && depositCard.equals(t.cardNo));
            if (wanted && !t.time.before(from) && t.time.before(to)) {
                found.add(t);
            }
        }
        return found;
    }

    /** Oper O asks for the first page; N for the one after PaNo. */
    private static int page(Map<String, String> f, int rows) {
        int page = 1;
        if ("N".equals(f.get("Oper"))) {
            try {
                page = Integer.parseInt(f.get("PaNo")) + 1;
            } catch (NumberFormatException e) {
                page = 1;
            }
        }
        return Math.max(1, Math.min(page, pages(rows)));
    }

    private static int pages(int rows) {
        return Math.max(1, (rows + PAGE - 1) / PAGE);
    }

    private static List<Customer.Txn> rows(List<Customer.Txn> found, int page) {
        int from = Math.min((page - 1) * PAGE, found.size());
        return found.subList(from, Math.min(from + PAGE, found.size()));
    }

    /** PaNo: the page sent; PageNumber: the pages there are. */
    private static String paged(String key, JSONArray list, int page, int rows) {
        JSONObject json = new JSONObject(true);
        json.put(key, list);
        json.put("PaNo", String.valueOf(page));
        json.put("PageNumber", String.valueOf(pages(rows)));
        return json.toJSONString();
    }
}
