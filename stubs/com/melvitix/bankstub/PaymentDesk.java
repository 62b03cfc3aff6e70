// Stand-in for the bank's server: SMS codes for logged-in customers and cards, and the checks
// before a deposit or a withdrawal.
package com.melvitix.bankstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

class PaymentDesk implements BankServer.Desk {

    private final BankServer bank;

    PaymentDesk(BankServer bank) {
        this.bank = bank;
    }

    @Override
    public String act(String action, BankServer.Session s, Map<String, String> f) throws BankServer.Refusal {
        if ("GenPhoneToken".equals(action)) {
            return bank.sms(BankServer.loggedIn(s).phone);
        } else if ("GenPhoneTokenForCard".equals(action)) {
            String phone = f.get("MobilePhone");
            return bank.sms(phone != null && phone.length() > 0 ? phone : BankServer.loggedIn(s).phone);
        } else if ("GenPhoneTokenForPublic".equals(action)) {
            String phone = f.get("MobilePhone");
            if (phone == null) {
                phone = BankServer.loggedIn(s).phone;
            } else if ("true".equals(f.get("ExistCheckFlag")) && bank.customer(phone) != null) {
                throw new BankServer.Refusal("phone.exist", "该手机号码已注册");
            }
            return bank.sms(phone);
        } else if ("PayTransferPre".equals(action)) {
            return payTransferPre(BankServer.loggedIn(s));
        } else if ("WithdrawPre".equals(action)) {
            return withdrawPre(BankServer.loggedIn(s));
        }
        return null;
    }

    /**
     * CardExistFlag: an active deposit card exists; CardActiveFlag: a deposit card waits for
     * activation. List: the active deposit cards.
     */
    private String payTransferPre(Customer c) {
        JSONArray list = new JSONArray();
        boolean waiting = false;
        for (Customer.Card card : c.cards(Customer.Card.DEPOSIT)) {
            if (!"N".equals(card.state)) {
                waiting = true;
                continue;
            }
            JSONObject item = new JSONObject(true);
            item.put("openBankId", card.openBankId);
            item.put("currencyCode", card.currencyCode);
            item.put("alias", card.alias);
            item.put("id", card.no);
            item.put("bankAcType", card.bankAcType);
            item.put("state", card.state);
            item.put("openBankName", card.bankName);
            item.put("logoName", card.logoName);
            item.put("name", card.holder);
            item.put("innerFlag", card.innerFlag);
            item.put("protocolFlag", card.protocolSigned ? "T" : "F");
            list.add(item);
        }
        JSONObject json = new JSONObject(true);
        json.put("CardMap", flags(!list.isEmpty(), waiting));
        json.put("List", list);
        return json.toJSONString();
    }

    /**
     * CardExistFlag: a withdraw card is bound; CardActiveFlag: it waits for activation. Content:
     * the real-name state (S passed, F under review, else not done); JurgeOk F: nothing to withdraw.
     */
    private String withdrawPre(Customer c) {
        List<Customer.Card> cards = c.cards(Customer.Card.WITHDRAW);
        Customer.Card card = cards.isEmpty() ? null : cards.get(0);
        JSONObject json = new JSONObject(true);
        json.put("CardMap", flags(card != null, card != null && !"N".equals(card.state)));
        JSONArray banks = new JSONArray();
        for (String[] b : bank.banks) {
            JSONObject item = new JSONObject(true);
            item.put("BankName", b[1]);
            item.put("BankId", b[2]);
            banks.add(item);
        }
        json.put("BankList", banks);
        boolean empty = c.balance.signum() <= 0;
        json.put("JurgeOk", empty ? "F" : "T");
        json.put("Content", "S".equals(c.uploadIdentity) || "F".equals(c.uploadIdentity) ? c.uploadIdentity : "N");
        json.put("msg", empty ? "您的电子账户余额为0，暂不能提现" : "F".equals(c.uploadIdentity) ? "您的实名认证正在审核中，暂不能提现" : "");
        if (card != null) {
            json.put("PayerAcNo", c.eAccountNo);
            json.put("PayeeAcNo", card.no);
            json.put("OpenBankName", card.bankName);
            json.put("OpenBankId", card.openBankId);
            json.put("InnerFlag", card.innerFlag);
            json.put("PayerBankAcType", "EACT");
            json.put("PayeeBankAcType", card.bankAcType);
        }
        return json.toJSONString();
    }

    private static JSONObject flags(boolean exist, boolean active) {
        JSONObject map = new JSONObject(true);
        map.put("CardExistFlag", exist ? "Y" : "N");
        map.put("CardActiveFlag", active ? "Y" : "N");
        return map;
    }
}
