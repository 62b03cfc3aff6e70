// Stand-in for the bank's server: a local HTTP server speaking the app's protocol, all state in memory.
package com.melvitix.bankstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.view.DesUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Serves POST /phonedirect/&lt;Action&gt;.do with form fields; every reply is a JSON object sent as
 * Base64 of DES (the app's DesUtil), except GenTokenImg.do and the images, which are PNG.
 */
public class BankServer implements HttpHandler {

    public static final String ROOT = "/phonedirect/";
    /** Must equal the app's R.string.timeout, so the app treats the reply as an expired login. */
    public static final String TIMEOUT = "登录超时，请重新登录";
    static final String COOKIE = "JSESSIONID";
    static final String PASSWORD_RULE = "^[A-Za-z]+[0-9]*[A-Za-z0-9]*|[0-9]+[A-Za-z]+[A-Za-z0-9]*$";

    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;

    final List<Customer> customers = new ArrayList<Customer>();
    final Map<String, Session> sessions = new HashMap<String, Session>();
    /** Last SMS code sent to each phone number. */
    final Map<String, String> smsCodes = new HashMap<String, String>();
    String latestSessionId;
    String latestCaptcha;

    /** Bank-wide data shown before login. */
    public final Map<String, String> rates = new LinkedHashMap<String, String>();
    String fundName = "示例货币基金";
    String fundCode = "F00001";
    public String fundYield = "2.3456";
    public final List<String> newsTitles = new ArrayList<String>(Arrays.asList(
            "电子账户开户送好礼", "优利存七日年化收益率上调", "系统将于周日凌晨维护"));
    final List<String> bannerImages = new ArrayList<String>(Arrays.asList(
            "img/banner1.png", "img/banner2.png", "img/banner3.png"));
    /** Banks the server knows: card BIN, name, bank id, innerFlag (0 = this bank), logo. */
    final List<String[]> banks = new ArrayList<String[]>(Arrays.asList(
            new String[] {"623100", "示例农商银行", "9998", "0", "bank9998.png"},
            new String[] {"622200", "示例城市银行", "0102", "1", "bank0102.png"},
            new String[] {"621700", "示例商业银行", "0103", "1", "bank0103.png"}));
    int versionCode;
    String versionName = "";
    boolean forcedUpdate;
    String updateHint = "";

    /** One browsing session, tied to the JSESSIONID cookie. */
    static class Session {
        final String id;
        Customer customer;
        final Set<String> tokens = new HashSet<String>();
        String random;
        String captcha;
        /** Phone whose SMS code was checked in the forgot-password flow. */
        String resetPhone;

        Session(String id) {
            this.id = id;
        }
    }

    /** One part of the bank's business: answers the actions it knows, null for the others. */
    interface Desk {
        String act(String action, Session s, Map<String, String> f) throws Refusal;
    }

    final List<Desk> desks = new ArrayList<Desk>();

    /** A refusal the user sees, sent as jsonError. */
    static class Refusal extends Exception {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class DaemonThreads implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "bank-stub");
            t.setDaemon(true);
            return t;
        }
    }

    public static BankServer start() throws IOException {
        BankServer bank = new BankServer();
        bank.seed();
        bank.desks.add(new PaymentDesk(bank));
        bank.desks.add(new SmartDepositDesk(bank));
        bank.desks.add(new MoneyDesk(bank));
        bank.desks.add(new LotteryDesk(bank));
        bank.desks.add(new FundDesk(bank));
        bank.desks.add(new SettingsDesk(bank));
        bank.desks.add(new IdentityDesk(bank));
        bank.desks.add(new CardDesk(bank));
        bank.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        bank.server.createContext(ROOT, bank);
        bank.executor = Executors.newCachedThreadPool(new DaemonThreads());
        bank.server.setExecutor(bank.executor);
        bank.server.start();
        return bank;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + ROOT;
    }

    private void seed() {
        Customer c = new Customer();
        c.userName = "demo0001";
        c.loginPassword = "abc12345";
        c.tradePassword = "135790";
        c.phone = "13800138000";
        c.name = "张小明";
        c.gender = "M";
        c.idNo = "110101199001011234";
        c.eAccountNo = "6231000000000012345";
        c.uploadIdentity = "S";
        c.lastLoginTime = "2024-01-02 09:30:00";
        c.loginTimes = 12;
        c.balance = Customer.money("5000.00");
        c.receivedInterest = Customer.money("3.21");
        c.smartDepositSigned = true;
        c.smartDepositBalance = Customer.money("10000.00");
        c.smartDepositRemainAmount = Customer.money("1000.00");
        c.smartDepositReceivedInterest = Customer.money("12.34");
        c.smartDepositPendingInterest = Customer.money("1.23");
        c.fundCode = fundCode;
        c.fundShares = Customer.money("2000.00");
        c.fundHistoryProfit = Customer.money("20.50");
        c.fundYesterdayProfit = Customer.money("0.45");
        c.cards.add(new Customer.Card(Customer.Card.WITHDRAW, "6231000000000067890", c.name,
                "示例农商银行", "9998", "bank9998.png", "0", "1"));
        c.cards.add(new Customer.Card(Customer.Card.DEPOSIT, "6222000000000054321", c.name,
                "示例城市银行", "0102", "bank0102.png", "1", "2"));
        customers.add(c);

        rates.put("M0060", "4.0000");
        rates.put("M0036", "3.5000");
        rates.put("M0024", "3.0000");
        rates.put("M0012", "2.2500");
        rates.put("M0006", "2.0000");
        rates.put("M0003", "1.8000");
        rates.put("DT007", "1.4500");
        rates.put("DT001", "1.1000");
    }

    // ---- accessors for tests and the start example ----

    /** The seeded customer. */
    public Customer customer() {
        return customers.get(0);
    }

    public synchronized Customer customer(String userNameOrPhone) {
        for (Customer c : customers) {
            if (c.userName.equals(userNameOrPhone) || c.phone.equals(userNameOrPhone)) {
                return c;
            }
        }
        return null;
    }

    public String userName() {
        return customer().userName;
    }

    public synchronized String loginPassword() {
        return customer().loginPassword;
    }

    public String tradePassword() {
        return customer().tradePassword;
    }

    public String phone() {
        return customer().phone;
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastSms(String phone) {
        return smsCodes.get(phone);
    }

    /** The captcha shown to a session (its cookie text or id), or the newest one for "latest". */
    public synchronized String captcha(String sessionCookie) {
        if ("latest".equals(sessionCookie)) {
            return latestCaptcha;
        }
        Session s = sessions.get(sessionId(sessionCookie));
        return s == null ? null : s.captcha;
    }

    /** Whether a session (cookie text, id, or "latest" = the last one that sent a request) is logged in. */
    public synchronized boolean isLoggedIn(String sessionCookie) {
        Session s = sessions.get("latest".equals(sessionCookie) ? latestSessionId : sessionId(sessionCookie));
        return s != null && s.customer != null;
    }

    /** Drops a session (cookie text, id, or "latest"), as a server does when a login times out. */
    public synchronized void expireSession(String sessionCookie) {
        sessions.remove("latest".equals(sessionCookie) ? latestSessionId : sessionId(sessionCookie));
    }

    public synchronized void expireAllSessions() {
        sessions.clear();
    }

    /** Makes PhoneVersionQuery.do offer this version; a code of 0 means no newer version. */
    public synchronized void setServerVersion(int code, String name, boolean forced, String hint) {
        versionCode = code;
        versionName = name;
        forcedUpdate = forced;
        updateHint = hint;
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring(ROOT.length());
            if (name.endsWith(".png")) {
                reply(ex, "image/png", blockImage(name));
            } else if (name.endsWith(".apk")) {
                reply(ex, "application/vnd.android.package-archive", apk(name));
            } else if (name.endsWith(".do")) {
                Map<String, String> form = readForm(ex);
                String action = name.substring(0, name.length() - 3);
                synchronized (this) {
                    Session s = session(ex);
                    if ("GenTokenImg".equals(action)) {
                        s.captcha = digits(4);
                        latestCaptcha = s.captcha;
                        reply(ex, "image/png", captchaImage(s.captcha));
                        return;
                    }
                    String json;
                    try {
                        json = act(action, s, form);
                    } catch (Refusal r) {
                        json = refusal(r.code, r.getMessage());
                    }
                    // The app reads photo-upload replies as they come, without decrypting them.
                    reply(ex, "text/plain; charset=UTF-8", (multipart(ex) ? json : encrypt(json)).getBytes("UTF-8"));
                }
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } finally {
            ex.close();
        }
    }

    private Session session(HttpExchange ex) {
        String id = null;
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String cookie : cookies) {
                String found = sessionId(cookie);
                if (sessions.containsKey(found)) {
                    id = found;
                }
            }
        }
        if (id == null) {
            id = hex(16);
            sessions.put(id, new Session(id));
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + id + "; Path=" + ROOT);
        }
        latestSessionId = id;
        return sessions.get(id);
    }

    /** The JSESSIONID value inside a Cookie header, or the text itself when it is a bare id. */
    static String sessionId(String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String p = part.trim();
            if (p.startsWith(COOKIE + "=")) {
                return p.substring(COOKIE.length() + 1);
            }
        }
        return cookie.trim();
    }

    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        parseForm(ex.getRequestURI().getRawQuery(), form);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            body.write(buf, 0, n);
        }
        if (multipart(ex)) {
            IdentityDesk.readMultipart(ex.getRequestHeaders().getFirst("Content-Type"), body.toByteArray(), form);
        } else {
            parseForm(new String(body.toByteArray(), "UTF-8"), form);
        }
        return form;
    }

    private static boolean multipart(HttpExchange ex) {
        return String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/form-data");
    }

    private static void parseForm(String text, Map<String, String> form) throws UnsupportedEncodingException {
        if (text == null || text.length() == 0) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void reply(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String encrypt(String json) throws IOException {
        try {
            return DesUtil.encrypt(json);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    static String refusal(String code, String message) {
        JSONObject error = new JSONObject(true);
        error.put("_exceptionMessageCode", code);
        error.put("_exceptionMessage", message);
        JSONArray list = new JSONArray();
        list.add(error);
        JSONObject json = new JSONObject(true);
        json.put("jsonError", list);
        return json.toJSONString();
    }

    // ---- actions ----

    private String act(String action, Session s, Map<String, String> f) throws Refusal {
        if ("GenToken".equals(action)) {
            JSONObject json = new JSONObject();
            json.put("token", hex(16));
            String text = json.toJSONString();
            s.tokens.add(text);
            return text;
        } else if ("CsiiRandom".equals(action)) {
            JSONObject json = new JSONObject();
            json.put("random", hex(16));
            s.random = json.toJSONString();
            return s.random;
        } else if ("WanaMoney".equals(action)) {
            return wanaMoney(s);
        } else if ("DynamicInfoQry".equals(action)) {
            return dynamicInfo();
        } else if ("PhoneVersionQuery".equals(action)) {
            return phoneVersion();
        } else if ("ShopAdvert".equals(action)) {
            return shopAdvert();
        } else if ("login".equals(action)) {
            return login(s, f);
        } else if ("gesPassAdd".equals(action)) {
            return addGesture(s, f);
        } else if ("gesturelogin".equals(action)) {
            return gestureLogin(s, f);
        } else if ("logout".equals(action)) {
            s.customer = null;
            return new JSONObject().toJSONString();
        } else if ("MemberAccountPre".equals(action)) {
            return memberAccount(loggedIn(s));
        } else if ("BindAcctListQry".equals(action)) {
            return bindAccounts(loggedIn(s));
        } else if ("UploadIdentity".equals(action)) {
            JSONObject json = new JSONObject();
            json.put("UploadIdentity", loggedIn(s).uploadIdentity);
            json.put("msg", "S".equals(s.customer.uploadIdentity) ? "您已通过实名认证" : "您的实名认证资料正在审核中");
            return json.toJSONString();
        } else if ("Guide".equals(action)) {
            loggedIn(s).guideFlag = "Y";
            return new JSONObject().toJSONString();
        } else if ("GenPhoneTokenForPublicForNJ".equals(action)) {
            return sendPublicSms(f);
        } else if ("UserPhoneValidate".equals(action)) {
            return validatePhone(s, f);
        } else if ("ResetUserPwd".equals(action)) {
            return resetPassword(s, f);
        }
        for (Desk desk : desks) {
            String json = desk.act(action, s, f);
            if (json != null) {
                return json;
            }
        }
        throw new Refusal("unknown.action", "unknown action");
    }

    static Customer loggedIn(Session s) throws Refusal {
        if (s.customer == null) {
            throw new Refusal("session.timeout", TIMEOUT);
        }
        return s.customer;
    }

    static void checkToken(Session s, Map<String, String> f) throws Refusal {
        if (!s.tokens.contains(f.get("_tokenName"))) {
            throw new Refusal("token.invalid", "页面已失效，请重新进入");
        }
    }

    private String wanaMoney(Session s) {
        JSONObject json = new JSONObject(true);
        json.putAll(rates);
        json.put("Yield", fundYield);
        json.put("FundName", fundName);
        json.put("FundCode", fundCode);
        json.put("ValidateResult", s.customer != null && s.customer.smartDepositSigned ? "Y" : "N");
        return json.toJSONString();
    }

    private String dynamicInfo() {
        JSONArray list = new JSONArray();
        for (String title : newsTitles) {
            JSONObject item = new JSONObject();
            item.put("title", title);
            list.add(item);
        }
        JSONObject json = new JSONObject();
        json.put("List", list);
        return json.toJSONString();
    }

    private String phoneVersion() {
        JSONObject json = new JSONObject(true);
        json.put("VersionCode", versionCode > 0 ? String.valueOf(versionCode) : "");
        json.put("VersionName", versionName);
        json.put("ApkURL", versionCode > 0 ? baseUrl() + "apk/app-" + versionCode + ".apk" : "");
        json.put("IsForcedUpdate", forcedUpdate ? "Y" : "N");
        json.put("UpdateHint", updateHint);
        json.put("JumpFlag", "N");
        json.put("ImageBigURL", "");
        json.put("JumpURL", "");
        return json.toJSONString();
    }

    private String shopAdvert() {
        JSONArray list = new JSONArray();
        for (String image : bannerImages) {
            JSONObject item = new JSONObject(true);
            item.put("apacheIp", baseUrl());
            item.put("advertImage", image);
            list.add(item);
        }
        JSONObject json = new JSONObject();
        json.put("List", list);
        return json.toJSONString();
    }

    private String login(Session s, Map<String, String> f) throws Refusal {
        String typed = f.get("_vTokenName");
        String expected = s.captcha;
        s.captcha = null;
        if (expected == null || !expected.equals(typed)) {
            throw new Refusal("login.captcha", "验证码错误，请重新输入");
        }
        Customer c = customer(String.valueOf(f.get("LoginId")));
        if (c == null || !c.loginPassword.equals(decryptPassword(s, f.get("Password")))) {
            throw new Refusal("login.password", "用户名或登录密码错误");
        }
        return loggedInReply(s, c);
    }

    /** gesPassAdd.do: the logged-in customer sets a gesture (the app's hash of the cells) for LoginId UserId. */
    private String addGesture(Session s, Map<String, String> f) throws Refusal {
        Customer c = loggedIn(s);
        checkToken(s, f);
        String gesture = f.get("NewGesPassword");
        if (!c.userName.equals(f.get("UserId")) || gesture == null || gesture.length() == 0) {
            throw new Refusal("gesture.invalid", "手势密码设置失败");
        }
        c.gesturePassword = gesture;
        return new JSONObject().toJSONString();
    }

    private String gestureLogin(Session s, Map<String, String> f) throws Refusal {
        Customer c = customer(String.valueOf(f.get("UserId")));
        if (c == null || c.gesturePassword == null || !c.gesturePassword.equals(f.get("GesPassword"))) {
            throw new Refusal("gesture.wrong", "Hi,手势登录密码出错啦");
        }
        return loggedInReply(s, c);
    }

    /** Logs the session in and answers with the keys the app's login callbacks read. */
    String loggedInReply(Session s, Customer c) {
        s.customer = c;
        JSONObject json = new JSONObject(true);
        json.put("LoginId", c.userName);
        json.put("name", c.name);
        json.put("lastLoginTime", c.lastLoginTime);
        json.put("loginTimes", String.valueOf(c.loginTimes + 1));
        json.put("gender", c.gender);
        json.put("mobilePhone", c.phone);
        json.put("guideFlag", c.guideFlag);
        json.put("uploadIdentity", c.uploadIdentity);
        json.put("virtualAcNo", c.eAccountNo);
        json.put("isOpenAccount", c.hasAccount());
        json.put("hasTxCard", !c.cards(Customer.Card.WITHDRAW).isEmpty());
        json.put("hasCzCard", !c.cards(Customer.Card.DEPOSIT).isEmpty());
        JSONObject eAcct = new JSONObject();
        eAcct.put("status", c.eAccountStatus);
        json.put("eAcct", eAcct);
        c.loginTimes++;
        c.lastLoginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return json.toJSONString();
    }

    private String memberAccount(Customer c) {
        // A money-market fund: one share is worth one yuan.
        BigDecimal fundValue = c.fundShares;
        JSONObject json = new JSONObject(true);
        json.put("ActiveFlag", activated(c) ? "Y" : "N");
        json.put("bindOutCardFlag", c.cards(Customer.Card.WITHDRAW).isEmpty() ? "N" : "Y");
        json.put("RemainAmount", c.smartDepositRemainAmount.toPlainString());
        json.put("ValidateResult", c.smartDepositSigned ? "Y" : "N");
        json.put("FundFlag", c.fundShares.signum() > 0 ? "Y" : "N");
        json.put("FundCode", c.fundCode);
        json.put("Balance", c.balance.toPlainString());
        json.put("RecvedInt", c.receivedInterest.toPlainString());
        json.put("TotalAmount", c.balance.add(c.smartDepositBalance).add(fundValue).toPlainString());
        json.put("IdBalance", c.smartDepositBalance.toPlainString());
        json.put("TotalVol", c.fundShares.toPlainString());
        json.put("SmartDepositRecvedInt", c.smartDepositReceivedInterest.toPlainString());
        json.put("UnrecvedInt", c.smartDepositPendingInterest.toPlainString());
        json.put("HisProfit", c.fundHistoryProfit.toPlainString());
        json.put("YesProfit", c.fundYesterdayProfit.toPlainString());
        json.putAll(c.lotteryFlags);
        return json.toJSONString();
    }

    /** The electronic account counts as activated once any bound card is active. */
    static boolean activated(Customer c) {
        for (Customer.Card card : c.cards) {
            if ("N".equals(card.state)) {
                return true;
            }
        }
        return false;
    }

    private String bindAccounts(Customer c) {
        JSONObject json = new JSONObject(true);
        json.put("TxList", cardList(c.cards(Customer.Card.WITHDRAW)));
        json.put("CzList", cardList(c.cards(Customer.Card.DEPOSIT)));
        return json.toJSONString();
    }

    static JSONArray cardList(List<Customer.Card> cards) {
        JSONArray list = new JSONArray();
        for (Customer.Card card : cards) {
            JSONObject item = new JSONObject(true);
            item.put("openBankId", card.openBankId);
            item.put("currencyCode", card.currencyCode);
            item.put("alias", card.alias);
            item.put("no", card.no);
            item.put("bankAcType", card.bankAcType);
            item.put("state", card.state);
            item.put("BankName", card.bankName);
            item.put("logoName", card.logoName);
            item.put("name", card.holder);
            item.put("innerFlag", card.innerFlag);
            item.put("acchannal", card.acchannal);
            item.put("seq", card.seq);
            list.add(item);
        }
        return list;
    }

    /** Refuses unless the cipher text is the customer's trade password under the session's random. */
    static void checkTradePassword(Session s, Customer c, String cipherText) throws Refusal {
        String password = decryptPassword(s, cipherText);
        if (password == null || !password.equals(c.tradePassword)) {
            throw new Refusal("password.trade", "交易密码错误");
        }
    }

    /** A positive amount of money, or a refusal. */
    static BigDecimal amount(String text) throws Refusal {
        try {
            BigDecimal amount = Customer.money(text.replace(",", ""));
            if (amount.signum() > 0) {
                return amount;
            }
        } catch (RuntimeException e) {
            // refused below
        }
        throw new Refusal("amount.invalid", "金额格式不正确");
    }

    /** Takes money out of the electronic account and records it; refuses more than the balance. */
    static Customer.Txn debit(Customer c, BigDecimal amount, String desc, String cardNo) throws Refusal {
        if (amount.compareTo(c.balance) > 0) {
            throw new Refusal("balance.short", "账户可用余额不足");
        }
        return c.post(false, amount, desc, cardNo);
    }

    /**
     * NotExistFlag=true refuses a number that has no customer (forgot password); ExistCheckFlag=true
     * refuses a number that already has one (registration).
     */
    private String sendPublicSms(Map<String, String> f) throws Refusal {
        String phone = f.get("MobilePhone");
        boolean known = phone != null && customer(phone) != null;
        if ("true".equals(f.get("NotExistFlag")) && !known) {
            throw new Refusal("phone.notExist", "该手机号码未注册");
        }
        if ("true".equals(f.get("ExistCheckFlag")) && known) {
            throw new Refusal("phone.exist", "该手机号码已注册");
        }
        return sms(phone);
    }

    String sms(String phone) {
        // This only records the new six-digit code for this phone, replacing any earlier one,
        // where lastSms and checkSms can read it; unlike a bank's real SMS service, no message is
        // sent anywhere, and the reply claims the code was sent whether or not the phone is null
        // or belongs to anyone.
        smsCodes.put(phone, digits(6));
        JSONObject json = new JSONObject();
        json.put("Content", "验证码已发送");
        return json.toJSONString();
    }

    void checkSms(String phone, String code) throws Refusal {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new Refusal("sms.wrong", "短信验证码错误");
        }
        smsCodes.remove(phone);
    }

    private String validatePhone(Session s, Map<String, String> f) throws Refusal {
        checkToken(s, f);
        String phone = f.get("MobilePhone");
        if (phone == null || customer(phone) == null) {
            throw new Refusal("phone.notExist", "该手机号码未注册");
        }
        checkSms(phone, f.get("_pTokenName"));
        s.resetPhone = phone;
        return new JSONObject().toJSONString();
    }

    private String resetPassword(Session s, Map<String, String> f) throws Refusal {
        checkToken(s, f);
        String phone = f.get("MobilePhone");
        if (phone == null || !phone.equals(s.resetPhone)) {
            throw new Refusal("phone.unchecked", "请先验证手机号码");
        }
        String password = decryptPassword(s, f.get("NewPassword"));
        String confirm = decryptPassword(s, f.get("ConfirmPassword"));
        if (password == null || confirm == null) {
            throw new Refusal("password.unreadable", "密码无法识别，请重新输入");
        }
        if (!password.equals(confirm)) {
            throw new Refusal("password.mismatch", "两次输入的密码不一致");
        }
        if (password.length() < 8 || password.length() > 18 || !password.matches(PASSWORD_RULE)) {
            throw new Refusal("password.rule", "登录密码须为8至18位字母和数字");
        }
        customer(phone).loginPassword = password;
        s.resetPhone = null;
        return new JSONObject().toJSONString();
    }

    /**
     * Undoes the encryption platform's password encryption: AES/ECB/PKCS5Padding, key = the first 16
     * bytes of SHA-256 over the random this session was handed, Base64 text. Null if it fails.
     */
    static String decryptPassword(Session s, String cipherText) {
        if (s.random == null || cipherText == null) {
            return null;
        }
        try {
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(s.random.getBytes("UTF-8")), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(cipherText)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    // ---- random values and images ----

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** Seven-segment masks for 0-9, bits a b c d e f g from bit 0. */
    private static final int[] SEGMENTS = {63, 6, 91, 79, 102, 109, 125, 7, 127, 111};

    /** The captcha digits drawn as seven-segment figures, no fonts needed. */
    static byte[] captchaImage(String code) throws IOException {
        int w = 12, h = 20, t = 3;
        BufferedImage img = new BufferedImage(code.length() * 18 + 8, 32, BufferedImage.TYPE_INT_RGB);
        fill(img, 0, 0, img.getWidth(), img.getHeight(), 0xF2F2F2);
        for (int i = 0; i < code.length(); i++) {
            int mask = SEGMENTS[code.charAt(i) - '0'];
            int x = 6 + i * 18, y = 6;
            int[][] seg = {{0, 0, w, t}, {w - t, 0, t, h / 2}, {w - t, h / 2, t, h / 2}, {0, h - t, w, t},
                    {0, h / 2, t, h / 2}, {0, 0, t, h / 2}, {0, h / 2 - 1, w, t}};
            for (int k = 0; k < 7; k++) {
                if ((mask & (1 << k)) != 0) {
                    fill(img, x + seg[k][0], y + seg[k][1], seg[k][2], seg[k][3], 0x204080);
                }
            }
        }
        return png(img);
    }

    /** A small image in a colour taken from its name: banners and bank logos. */
    static byte[] blockImage(String name) throws IOException {
        boolean banner = name.contains("banner");
        BufferedImage img = new BufferedImage(banner ? 160 : 32, banner ? 80 : 32, BufferedImage.TYPE_INT_RGB);
        fill(img, 0, 0, img.getWidth(), img.getHeight(), 0x808080 ^ (name.hashCode() & 0x7F7F7F));
        fill(img, 4, 4, img.getWidth() / 3, img.getHeight() / 3, 0xFFFFFF);
        return png(img);
    }

    private static void fill(BufferedImage img, int x, int y, int w, int h, int rgb) {
        for (int i = x; i < x + w; i++) {
            for (int j = y; j < y + h; j++) {
                img.setRGB(i, j, rgb);
            }
        }
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The download behind ApkURL: a zip-shaped placeholder named after the offered version. */
    static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out);
        zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
        zip.write(name.getBytes("UTF-8"));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }
}
