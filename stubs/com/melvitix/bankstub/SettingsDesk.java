// Stand-in for the bank's server: the settings tab's changes of the logged-in customer's login
// password, trade password, phone and personal information.
package com.melvitix.bankstub;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

class SettingsDesk implements BankServer.Desk {

    private final BankServer bank;
    /** The phone each session proved (trade password and SMS) before it may be replaced. */
    private final Map<BankServer.Session, String> provenPhone = new HashMap<BankServer.Session, String>();

    SettingsDesk(BankServer bank) {
        this.bank = bank;
    }

    @Override
    public String act(String action, BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        if ("PersonalInfoPre".equals(action)) {
            return personalInfo(BankServer.loggedIn(s));
        } else if ("PassModify".equals(action)) {
            Customer c = form(s, f);
            if (!c.loginPassword.equals(BankServer.decryptPassword(s, f.get("OldPassword")))) {
                throw new BankServer.Refusal("password.old", "原登录密码错误");
            }
            String password = newPassword(s, f.get("NewPassword"), f.get("ConfirmPassword"));
            if (password.length() < 8 || password.length() > 18 || !password.matches(BankServer.PASSWORD_RULE)) {
                throw new BankServer.Refusal("password.rule", "登录密码须为8至18位字母和数字");
            }
            bank.checkSms(c.phone, f.get("_pTokenName"));
            c.loginPassword = password;
        } else if ("EAcPswModify".equals(action)) {
            Customer c = form(s, f);
            BankServer.checkTradePassword(s, c, f.get("TrsPassword"));
            String password = newTradePassword(s, f.get("NewTrsPassword"), f.get("ConfirmTrsPassword"));
            bank.checkSms(c.phone, f.get("_pTokenName"));
            c.tradePassword = password;
        } else if ("BindMobPhoneModifyConfirm".equals(action)) {
            Customer c = form(s, f);
            // MobilePhone is the number the code went to; empty when no code was asked for.
            if (!c.phone.equals(f.get("MobilePhone"))) {
                throw new BankServer.Refusal("sms.notSent", "请先获取短信验证码");
            }
            BankServer.checkTradePassword(s, c, f.get("Password"));
            bank.checkSms(c.phone, f.get("_pTokenName"));
            provenPhone.put(s, c.phone);
        } else if ("BindMobPhoneModify".equals(action)) {
            Customer c = form(s, f);
            if (!c.phone.equals(provenPhone.get(s)) || !c.phone.equals(f.get("OldMobilePhone"))) {
                throw new BankServer.Refusal("phone.unproven", "请先验证原手机号码");
            }
            String phone = f.get("MobilePhone");
            checkNewPhone(bank, phone);
            bank.checkSms(phone, f.get("_pTokenName"));
            c.phone = phone;
            provenPhone.remove(s);
            JSONObject json = new JSONObject();
            json.put("MobilePhone", phone);
            return json.toJSONString();
        } else if ("PersonalInfo".equals(action)) {
            Customer c = form(s, f);
            bank.checkSms(c.phone, f.get("_pTokenName"));
            c.address = f.get("Addr");
            c.postcode = f.get("Post");
            c.email = f.get("Email");
            c.landline = f.get("Phone");
            c.job = f.get("Userduty");
        } else {
            return null;
        }
        return new JSONObject().toJSONString();
    }

    /** The logged-in customer of a form sent with this session's token. */
    static Customer form(BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        Customer c = BankServer.loggedIn(s);
        BankServer.checkToken(s, f);
        return c;
    }

    private static String personalInfo(Customer c) {
        JSONObject json = new JSONObject(true);
        json.put("CifName", c.name);
        json.put("mobilePhone", c.phone);
        json.put("Addr", c.address);
        json.put("Post", c.postcode);
        json.put("Email", c.email);
        json.put("Phone", c.landline);
        json.put("Userduty", c.job);
        return json.toJSONString();
    }

    /** The new password typed twice on the key pad, or a refusal. */
    static String newPassword(BankServer.Session s, String cipherText, String confirmCipherText) throws BankServer.Refusal {
        String password = BankServer.decryptPassword(s, cipherText);
        String confirm = BankServer.decryptPassword(s, confirmCipherText);
        if (password == null || confirm == null) {
            throw new BankServer.Refusal("password.unreadable", "密码无法识别，请重新输入");
        }
        if (!password.equals(confirm)) {
            throw new BankServer.Refusal("password.mismatch", "两次输入的密码不一致");
        }
        return password;
    }

    static String newTradePassword(BankServer.Session s, String cipherText, String confirmCipherText) throws BankServer.Refusal {
        String password = newPassword(s, cipherText, confirmCipherText);
        if (!password.matches("\\d{6}")) {
            throw new BankServer.Refusal("password.tradeRule", "交易密码须为6位数字");
        }
        return password;
    }

    /** A mobile number that no customer uses yet. */
    static void checkNewPhone(BankServer bank, String phone) throws BankServer.Refusal {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new BankServer.Refusal("phone.format", "手机号码格式不正确");
        }
        if (bank.customer(phone) != null) {
            throw new BankServer.Refusal("phone.exist", "该手机号码已注册");
        }
    }
}
