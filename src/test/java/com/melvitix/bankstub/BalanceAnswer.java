package com.melvitix.bankstub;

/**
 * Until the smart-deposit desk answers QuerySmartDepositGains.do, the fund tests have it give the
 * e-account balance (Balance), which the buy screen reads as the available balance.
 */
public class BalanceAnswer {

    public static void add(BankServer bank) {
        bank.desks.add(new BankServer.Desk() {
            public String act(String action, BankServer.Session s, java.util.Map<String, String> f)
                    throws BankServer.Refusal {
                return "QuerySmartDepositGains".equals(action)
                        ? "{\"Balance\":\"" + BankServer.loggedIn(s).balance.toPlainString() + "\"}" : null;
            }
        });
    }
}
