// Stand-in for the bank's server: the prize draw of the special offers and the list of its winners.
package com.melvitix.bankstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class LotteryDesk implements BankServer.Desk {

    private final BankServer bank;

    LotteryDesk(BankServer bank) {
        this.bank = bank;
    }

    @Override
    public String act(String action, BankServer.Session s, Map<String, String> f) {
        if ("QueryLottery".equals(action)) {
            return winners();
        }
        return null;
    }

    /** List: every customer holding a prize, with the phone number half hidden and the day won. */
    private String winners() {
        JSONArray list = new JSONArray();
        for (Customer c : bank.customers) {
            if (!c.lotteryFlags.isEmpty()) {
                JSONObject item = new JSONObject(true);
                item.put("UserName", c.name);
                item.put("MobilePhone", c.phone.substring(0, 3) + "****" + c.phone.substring(7));
                item.put("WinDate", c.lotteryDate);
                list.add(item);
            }
        }
        JSONObject json = new JSONObject();
        json.put("List", list);
        return json.toJSONString();
    }
}
