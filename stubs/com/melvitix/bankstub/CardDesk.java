// Stand-in for the bank's server: registration, opening the electronic account, and binding,
// activating, unbinding and changing the customer's bank cards.
package com.melvitix.bankstub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The rules it keeps:
 * <ul>
 * <li>A card's bank is the row of BankServer.banks whose BIN starts its number; other numbers are
 * not supported. A 16-digit number is a credit card, any other length a debit card.</li>
 * <li>An own-bank card (innerFlag 0) proves itself by its password, taken to be the last six digits
 * of its number; it is bound active (N).</li>
 * <li>Another bank's card is checked by CheckCard.do (SMS to the phone given). The UnionPay check
 * passes (UnionCheckFlag T) when that phone is the customer's registered one; the card is then bound
 * active (N), otherwise bound pending (B) until ActiveAcNo.do asks its bank. Bank 0102 confirms at
 * once (Flag Y, state N); the others don't (Flag N, state U), and the customer activates the card
 * later through the UnionPay check (BindCardActivePre.do).</li>
 * <li>Actype 1 binds a deposit card, 2 the withdraw card, 3 (account opening) the card as both. A
 * customer holds at most one card of each kind.</li>
 * </ul>
 */
class CardDesk implements BankServer.Desk {

    /** The other bank that confirms its cards as soon as ActiveAcNo.do asks. */
    static final String CONFIRMING_BANK = "0102";

    private final BankServer bank;
    /** Per session: the card number and UnionCheckFlag of the last CheckCard.do that passed. */
    private final Map<BankServer.Session, String[]> checked = new WeakHashMap<BankServer.Session, String[]>();

    CardDesk(BankServer bank) {
        this.bank = bank;
    }

    @Override
    public String act(String action, BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        if ("Register".equals(action)) {
            return register(s, f);
        } else if ("login2".equals(action)) {
            return login(s, f);
        } else if ("OpenEacnoStep3".equals(action)) {
            return checkIdentity(s, f);
        } else if ("OpenEacno".equals(action)) {
            return openAccount(s, f);
        } else if ("CardBinQuery".equals(action)) {
            return cardBin(f);
        } else if ("CheckCard".equals(action)) {
            return checkCard(s, f);
        } else if ("OpenBindCardNewAdd".equals(action) || "BindCardNewAdd".equals(action)) {
            Customer c = account(s, f);
            String no = ownBankCard(s, f);
            return bind(c, no, kinds(action.startsWith("Open") ? "3" : f.get("Actype")), "N");
        } else if ("OpenBindCardNewAdd2".equals(action) || "BindCardAddForCheck".equals(action)) {
            Customer c = account(s, f);
            String no = cardNo(f.get("AcNo"));
            String state = "T".equals(checkedFlag(s, no)) ? "N" : "B";
            return bind(c, no, kinds(action.startsWith("Open") ? "3" : f.get("Actype")), state);
        } else if ("ActiveAcNo".equals(action)) {
            return activate(s, f);
        } else if ("BindCardActivePre".equals(action)) {
            return activateChecked(s, f);
        } else if ("CardAddPre".equals(action)) {
            boolean pending = false;
            for (Customer.Card card : BankServer.loggedIn(s).cards) {
                pending |= "B".equals(card.state);
            }
            JSONObject json = new JSONObject(true);
            json.put("CardFlag", pending ? "F" : "T");
            json.put("Message", pending ? "绑卡正在受理中，请稍后再绑定充值卡" : "");
            return json.toJSONString();
        } else if ("BindCardPre".equals(action)) {
            boolean money = BankServer.loggedIn(s).balance.signum() > 0;
            JSONObject json = new JSONObject(true);
            json.put("Flag", money ? "F" : "T");
            json.put("msg", money ? "您的电子账户尚有余额，请先提现后再变更提现卡" : "");
            return json.toJSONString();
        } else if ("BindCardDel".equals(action)) {
            return unbind(s, f);
        } else if ("BindCardAdd".equals(action)) {
            Customer c = account(s, f);
            return replaceWithdrawCard(c, ownBankCard(s, f), "N");
        } else if ("BindCardAddForCheckUpdate".equals(action)) {
            Customer c = account(s, f);
            String no = cardNo(f.get("AcNo"));
            return replaceWithdrawCard(c, no, "T".equals(checkedFlag(s, no)) ? "N" : "B");
        }
        return null;
    }

    /** Register.do: a new customer, user name = phone, with no account yet. */
    private String register(BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        BankServer.checkToken(s, f);
        String phone = f.get("MobilePhone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new BankServer.Refusal("phone.format", "手机号码格式不正确");
        }
        if (bank.customer(phone) != null) {
            throw new BankServer.Refusal("phone.exist", "该手机号码已注册");
        }
        String password = BankServer.decryptPassword(s, f.get("Password"));
        String confirm = BankServer.decryptPassword(s, f.get("ConfirmPassword"));
        if (password == null || !password.equals(confirm)) {
            throw new BankServer.Refusal("password.mismatch", "两次输入的密码不一致");
        }
        if (password.length() < 8 || password.length() > 18 || !password.matches(BankServer.PASSWORD_RULE)) {
            throw new BankServer.Refusal("password.rule", "登录密码须为8至18位字母和数字");
        }
        bank.checkSms(phone, f.get("_pTokenName"));
        Customer c = new Customer();
        c.userName = phone;
        c.phone = phone;
        c.loginPassword = password;
        bank.customers.add(c);
        JSONObject json = new JSONObject();
        json.put("_RejCode", "000000");
        return json.toJSONString();
    }

    /** login2.do: the login right after registration, by phone and login password. */
    private String login(BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        Customer c = bank.customer(String.valueOf(f.get("LoginId")));
        if (c == null || !c.loginPassword.equals(BankServer.decryptPassword(s, f.get("Password")))) {
            throw new BankServer.Refusal("login.password", "用户名或登录密码错误");
        }
        s.customer = c;
        c.loginTimes++;
        JSONObject json = new JSONObject(true);
        json.put("CifName", c.name);
        json.put("LastLoginTime", c.lastLoginTime);
        json.put("DayLoginTimes", "1");
        json.put("LoginTimes", String.valueOf(c.loginTimes));
        json.put("Gender", c.gender);
        json.put("mobilePhone", c.phone);
        json.put("uploadIdentity", c.uploadIdentity);
        json.put("guideFlag", c.guideFlag);
        json.put("virtualAcNo", c.eAccountNo);
        return json.toJSONString();
    }

    /** OpenEacnoStep3.do: keeps the ID number and name that OpenEacno.do must then repeat. */
    private String checkIdentity(BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        Customer c = BankServer.loggedIn(s);
        BankServer.checkToken(s, f);
        if (c.hasAccount()) {
            throw new BankServer.Refusal("account.exist", "您已开立电子账户");
        }
        String idNo = f.get("IdNo");
        if (idNo == null || !idNo.matches("\\d{17}[\\dXx]")) {
            throw new BankServer.Refusal("id.format", "身份证号码格式不正确");
        }
        for (Customer other : bank.customers) {
            if (other != c && other.hasAccount() && idNo.equalsIgnoreCase(other.idNo)) {
                throw new BankServer.Refusal("id.exist", "该身份证号码已开立电子账户");
            }
        }
        c.idNo = idNo;
        c.name = f.get("CifName");
        return new JSONObject().toJSONString();
    }

    /** OpenEacno.do: sets the trade password and opens the account; answers as login.do does. */
    private String openAccount(BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        Customer c = BankServer.loggedIn(s);
        BankServer.checkToken(s, f);
        if (c.hasAccount()) {
            throw new BankServer.Refusal("account.exist", "您已开立电子账户");
        }
        if (c.idNo == null || !c.idNo.equals(f.get("IdNo")) || !c.name.equals(f.get("CifName"))) {
            throw new BankServer.Refusal("id.unchecked", "请先完成身份验证");
        }
        String password = BankServer.decryptPassword(s, f.get("TrsPassword"));
        if (password == null || !password.equals(BankServer.decryptPassword(s, f.get("ConfirmPassword")))) {
            throw new BankServer.Refusal("password.mismatch", "两次输入的交易密码不一致");
        }
        if (!password.matches("\\d{6}")) {
            throw new BankServer.Refusal("password.rule", "交易密码须为6位数字");
        }
        c.tradePassword = password;
        c.eAccountNo = "62310000" + bank.digits(11);
        return bank.loggedInReply(s, c);
    }

    private String cardBin(Map<String, String> f) {
        String no = cardNo(f.get("CardNo"));
        String[] b = bankOf(no);
        JSONObject json = new JSONObject(true);
        json.put("Flag", b == null ? "F" : "T");
        if (b != null) {
            json.put("bankName", b[1]);
            json.put("openBankId", b[2]);
            json.put("openBankName", b[1]);
            json.put("PayeeBankName", b[1]);
            json.put("innerFlag", b[3]);
            json.put("CardTypeId", no.length() == 16 ? "1" : "0");
        }
        return json.toJSONString();
    }

    /** CheckCard.do: the SMS sent for the card, then the UnionPay check of card and phone. */
    private String checkCard(BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        Customer c = BankServer.loggedIn(s);
        BankServer.checkToken(s, f);
        String no = cardNo(f.get("AcNo"));
        if (bankOf(no) == null) {
            throw new BankServer.Refusal("card.unsupported", "暂不支持该银行卡");
        }
        String phone = f.get("MobilePhone");
        bank.checkSms(phone, f.get("_pTokenName"));
        String flag = c.phone.equals(phone) ? "T" : "F";
        checked.put(s, new String[] {no, flag});
        JSONObject json = new JSONObject();
        json.put("UnionCheckFlag", flag);
        return json.toJSONString();
    }

    /** ActiveAcNo.do: asks the card's bank to confirm a pending card (AcType, or Actype, 1/2/3). */
    private String activate(BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        Customer c = BankServer.loggedIn(s);
        String type = f.containsKey("AcType") ? f.get("AcType") : f.get("Actype");
        List<Customer.Card> cards = bound(c, cardNo(f.get("AcNo")), type);
        boolean confirmed = true;
        for (Customer.Card card : cards) {
            confirmed &= "N".equals(card.state) || CONFIRMING_BANK.equals(card.openBankId);
        }
        for (Customer.Card card : cards) {
            card.state = confirmed ? "N" : "U";
        }
        JSONObject json = new JSONObject();
        json.put("Flag", confirmed ? "Y" : "N");
        return json.toJSONString();
    }

    /** BindCardActivePre.do: activates a card whose UnionPay check just passed. */
    private String activateChecked(BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        Customer c = BankServer.loggedIn(s);
        String no = cardNo(f.get("AcNo"));
        if (!"T".equals(checkedFlag(s, no))) {
            throw new BankServer.Refusal("card.unchecked", "银联在线验证未通过");
        }
        for (Customer.Card card : bound(c, no, f.get("Actype"))) {
            card.state = "N";
        }
        return new JSONObject().toJSONString();
    }

    /** BindCardDel.do: unbinds a deposit card, with the trade password. */
    private String unbind(BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        Customer c = BankServer.loggedIn(s);
        BankServer.checkTradePassword(s, c, f.get("PassWd"));
        List<Customer.Card> cards = bound(c, cardNo(f.get("AcNo")), f.get("Actype"));
        for (Customer.Card card : cards) {
            if ("B".equals(card.state)) {
                throw new BankServer.Refusal("card.pending", "绑卡正在受理中，不能解绑充值卡！");
            }
        }
        c.cards.removeAll(cards);
        return new JSONObject().toJSONString();
    }

    private String bind(Customer c, String no, String[] kinds, String state) throws BankServer.Refusal {
        for (String kind : kinds) {
            if (!c.cards(kind).isEmpty()) {
                throw new BankServer.Refusal("card.exist",
                        Customer.Card.DEPOSIT.equals(kind) ? "您已经绑定了充值卡！" : "您已经绑定了提现卡！");
            }
        }
        String[] b = bankOf(no);
        for (String kind : kinds) {
            Customer.Card card = new Customer.Card(kind, no, c.name, b[1], b[2], b[4], b[3],
                    String.valueOf(c.cards.size() + 1));
            card.state = state;
            c.cards.add(card);
        }
        return new JSONObject().toJSONString();
    }

    private String replaceWithdrawCard(Customer c, String no, String state) throws BankServer.Refusal {
        if (!c.cards(Customer.Card.DEPOSIT).isEmpty()) {
            throw new BankServer.Refusal("card.deposit", "请先解绑所有充值卡，然后才进行此操作！");
        }
        c.cards.removeAll(c.cards(Customer.Card.WITHDRAW));
        return bind(c, no, kinds("2"), state);
    }

    /** The logged-in customer, who must hold an account, after the form token is checked. */
    private static Customer account(BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        Customer c = BankServer.loggedIn(s);
        BankServer.checkToken(s, f);
        if (!c.hasAccount()) {
            throw new BankServer.Refusal("account.none", "请先开立电子账户");
        }
        return c;
    }

    /** The number of an own-bank card whose password (Password, under the random) is right. */
    private String ownBankCard(BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        String no = cardNo(f.get("AcNo"));
        String[] b = bankOf(no);
        if (b == null || !"0".equals(b[3])) {
            throw new BankServer.Refusal("card.notOwn", "请使用本行借记卡");
        }
        String password = BankServer.decryptPassword(s, f.get("Password"));
        if (password == null || password.length() != 6 || !no.endsWith(password)) {
            throw new BankServer.Refusal("card.password", "银行卡密码错误");
        }
        return no;
    }

    private String checkedFlag(BankServer.Session s, String no) throws BankServer.Refusal {
        String[] last = checked.get(s);
        if (last == null || !last[0].equals(no)) {
            throw new BankServer.Refusal("card.unchecked", "请先验证银行卡");
        }
        return last[1];
    }

    /** The customer's cards with this number, of the kinds the type names (all kinds for none). */
    private static List<Customer.Card> bound(Customer c, String no, String type) throws BankServer.Refusal {
        List<Customer.Card> cards = new ArrayList<Customer.Card>();
        for (String kind : type == null ? kinds("3") : kinds(type)) {
            for (Customer.Card card : c.cards(kind)) {
                if (card.no.equals(no)) {
                    cards.add(card);
                }
            }
        }
        if (cards.isEmpty()) {
            throw new BankServer.Refusal("card.unbound", "该卡未绑定");
        }
        return cards;
    }

    private static String[] kinds(String actype) {
        if ("1".equals(actype)) {
            return new String[] {Customer.Card.DEPOSIT};
        } else if ("2".equals(actype)) {
            return new String[] {Customer.Card.WITHDRAW};
        }
        return new String[] {Customer.Card.WITHDRAW, Customer.Card.DEPOSIT};
    }

    private String[] bankOf(String no) {
        for (String[] b : bank.banks) {
            if (no.startsWith(b[0])) {
                return b;
            }
        }
        return null;
    }

    private static String cardNo(String text) {
        return text == null ? "" : text.replace(" ", "");
    }
}
