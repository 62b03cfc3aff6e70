/*
 * Robolectric tests for buying and redeeming fund shares and for the fund trade and profit lists,
 * run against the bank stub in `server`. Each flow opens a form through `open`, which waits for
 * the form token, and fills it with `fillForm`: amount, then an SMS code fetched from the stub,
 * then the trade password on the keypad. It then checks the result screen and the stub customer's
 * shares, balance and last transaction. Some tests also check the account tab or lists that show
 * the change.
 */
package com.melvitix.jnbankphone.product.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melvitix.bankstub.Customer;
import com.melvitix.inputview.SecurityEditText;
import com.melvitix.jnbankphone.BankTestBase;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;

import org.junit.Test;

public class FundTest extends BankTestBase {

    /** Opens the screen the tap started and waits until its form token has arrived. */
    static <T extends BaseFragmentActivity> T open(Class<T> cls, Activity from, View tap) throws Exception {
        // The tap must start `cls` from `from`. `ready` then blocks until the form can be
        // submitted.
        tap.performClick();
        return ready(next(from, cls));
    }

    /** A view of the account tab (the side menu has ids of its own that are the same). */
    static View onAccountTab(MainActivity main, int id) {
        // Looks up the id inside the fragment in `R.id.main`, so a same-id view in the side menu
        // is never returned.
        return main.getSupportFragmentManager().findFragmentById(R.id.main).getView().findViewById(id);
    }

    /** Types the amount, fetches and types the SMS code and types the trade password. */
    void fillForm(final Activity form, int amountId, String amount) throws Exception {
        // The order matters: amount first, then the code request, whose arrival is awaited, then
        // the keypad password.
        text(form, amountId, amount);
        form.findViewById(R.id.tv_sendSmsCode).performClick();
        waitUntil(new Condition() {
            public boolean holds() {
                // Waits both for the stub to have an SMS for the phone and for the send button to
                // turn unclickable, so the code read next belongs to this request.
                return server.lastSms(server.phone()) != null && !form.findViewById(R.id.tv_sendSmsCode).isClickable();
            }
        });
        text(form, R.id.et_phoneVerifyCode, server.lastSms(server.phone()));
        typeOnKeyPad((SecurityEditText) form.findViewById(R.id.et_transPassword), server.tradePassword());
    }

    static void text(Activity form, int id, String value) {
        ((android.widget.EditText) form.findViewById(id)).setText(value);
    }

    /** Row texts of a list as its adapter draws them. */
    static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // Unlike the history list's `row`, the third field here is the trade date.
        return text(row, R.id.tv_transType) + " " + text(row, R.id.tv_transAmount) + " " + text(row, R.id.tv_transDate);
    }

    @Test
    public void buyFromHomeTabThenAccountTabAndTradeListShowIt() throws Exception {
        final MainActivity home = logInToAccountTab();
        // The home tab is opened only after the account shows as activated.
        waitUntil(new Condition() {
            public boolean holds() {
                return text(home, R.id.tv_accNoState).contains("已激活");
            }
        });
        home.findViewById(R.id.btn_bottom_0).performClick();
        waitUntil(new Condition() {
            public boolean holds() {
                // The fund entry on the home tab is tapped only once its fund code is filled in.
                return home.findViewById(R.id.tv_fundcode) != null && text(home, R.id.tv_fundcode).length() > 0;
            }
        });
        final BuyFundActivity buy = open(BuyFundActivity.class, home, home.findViewById(R.id.rl_fund));
        shown(buy, R.id.tv_availbleMoney);
        assertEquals("江南盈 (F00001) 5,000.00元", text(buy, R.id.tv_productName) + " "
                + text(buy, R.id.tv_productCode) + " " + text(buy, R.id.tv_availbleMoney));
        buy.findViewById(R.id.tv_agreement).performClick();
        // The agreement link opens the web view with `agrementType` "4".
        assertEquals("4", started(buy, com.melvitix.jnbankphone.web.NormalWebViewActivity.class)
                .getStringExtra("agrementType"));
        fillForm(buy, R.id.et_buyMoney, "1000");
        ((android.widget.CheckBox) buy.findViewById(R.id.cb_anonymity)).setChecked(true);
        buy.findViewById(R.id.ll_submitBtn).performClick();

        BuyFundSuccess done = next(buy, BuyFundSuccess.class);
        assertEquals("江南盈 1,000元", text(done, R.id.tv_fundName) + " " + text(done, R.id.tv_buyMoney));
        Customer c = server.customer();
        // Buying 1000 moves the stub's figures from 2000 shares and 5000 balance to 3000.00 and
        // 4000.00, and records a debit of 1000.00.
        assertEquals("3000.00 4000.00", c.fundShares + " " + c.balance);
        Customer.Txn txn = c.history.get(c.history.size() - 1);
        assertEquals("false 1000.00", txn.credit + " " + txn.amount);

        done.findViewById(R.id.ll_qryAccount).performClick();
        resumeMain(started(done, MainActivity.class));
        // After coming back through `MainActivity`, the account tab is refreshed and shows the new
        // holding of 3,000.00.
        waitUntil(new Condition() {
            public boolean holds() {
                return home.findViewById(R.id.tv_fund_buyMoney) != null
                        && text(home, R.id.tv_fund_buyMoney).equals("3,000.00");
            }
        });
        assertEquals("4,000.00", text(home, R.id.tv_qbalance));

        onAccountTab(home, R.id.ll_transDetail).performClick();
        final FundTransDetailActivity detail = next(home, FundTransDetailActivity.class);
        detail.findViewById(R.id.tv_redeem_buy_query).performClick();
        final ListView trades = (ListView) detail.findViewById(R.id.lv_transDetailList);
        // The trade list shows two buys: the new +1,000.00 first, then the +2,000.00 the customer
        // already held.
        rows(trades, 2);
        assertTrue(row(trades, 0), row(trades, 0).startsWith("购买 +1,000.00 "));
        assertTrue(row(trades, 1), row(trades, 1).startsWith("购买 +2,000.00 "));
    }

    @Test
    public void redeemPartFromAccountTabThenWithdrawNow() throws Exception {
        MainActivity home = logInToAccountTab();
        final RedeemFundActivity redeem = open(RedeemFundActivity.class, home, onAccountTab(home, R.id.ll_reedom));
        waitUntil(new Condition() {
            public boolean holds() {
                // The redeemable amount is shown in shares of the 2000 held.
                return text(redeem, R.id.tv_availbleReedemMoney).equals("2,000.00份");
            }
        });
        assertEquals("(F00001)", text(redeem, R.id.tv_fundCode));
        fillForm(redeem, R.id.et_redeemMoney, "500");
        redeem.findViewById(R.id.ll_submitBtn).performClick();

        RedeemSuccessActivity done = next(redeem, RedeemSuccessActivity.class);
        assertEquals("汇益宝 500份", text(done, R.id.tv_fundName) + " " + text(done, R.id.tv_reedemMoney));
        Customer c = server.customer();
        // Redeeming 500 of the 2000 shares leaves 1500.00 shares and raises the balance from 5000
        // to 5500.00, recorded as a credit of 500.00.
        assertEquals("1500.00 5500.00", c.fundShares + " " + c.balance);
        Customer.Txn txn = c.history.get(c.history.size() - 1);
        assertEquals("true 500.00", txn.credit + " " + txn.amount);

        done.findViewById(R.id.tv_nowWithdraw).performClick();
        Intent withdraw = started(done, com.melvitix.jnbankphone.card.WithdrowActivity.class);
        // "Withdraw now" passes the customer's withdraw card number as `PayeeAcNo`.
        assertEquals(c.cards(Customer.Card.WITHDRAW).get(0).no, withdraw.getStringExtra("PayeeAcNo"));
    }

    /**
     * Formats the local date `days` before today as yyyy-MM-dd: with days = 1 it is yesterday.
     * Profit rows are compared against it.
     */
    static String daysAgo(int days) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DATE, -days);
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    @Test
    public void profitTabsShowTwoDaysAndPageThroughTheWeek() throws Exception {
        MainActivity home = logInToAccountTab();
        onAccountTab(home, R.id.ll_transDetail).performClick();
        FundTransDetailActivity detail = next(home, FundTransDetailActivity.class);
        ListView profits = (ListView) detail.findViewById(R.id.lv_transDetailListsy);
        // The profit list opens on two days, yesterday and the day before, each +0.45.
        rows(profits, 2);
        assertEquals("收益 +0.45 " + daysAgo(1), row(profits, 0));
        assertEquals("收益 +0.45 " + daysAgo(2), row(profits, 1));

        detail.findViewById(R.id.btn_aWeek).performClick();
        // The week view pages 5 rows, then 7 on scroll, with the oldest row dated 7 days ago. A
        // further scroll only raises the "all loaded" dialog.
        rows(profits, 5);
        scrollToEnd(profits);
        rows(profits, 7);
        assertEquals("收益 +0.45 " + daysAgo(7), row(profits, 6));
        scrollToEnd(profits);
        assertTrue(latestDialogText().contains("数据已经加载完!"));
    }

    @Test
    public void moreThanTheBalanceOrTheSharesIsRefused() throws Exception {
        MainActivity home = logInToAccountTab();
        final BuyFundActivity buy = open(BuyFundActivity.class, home, onAccountTab(home, R.id.ll_contiueBuy));
        waitUntil(new Condition() {
            public boolean holds() {
                return text(buy, R.id.tv_productCode).equals("(F00001)")
                        && text(buy, R.id.tv_availbleMoney).equals("5,000.00元");
            }
        });
        // 5000.01 exceeds the 5,000.00 shown by one cent. The dialog is read straight after the
        // tap, with no wait, so the refusal comes from the form itself.
        fillForm(buy, R.id.et_buyMoney, "5000.01");
        ((android.widget.CheckBox) buy.findViewById(R.id.cb_anonymity)).setChecked(true);
        buy.findViewById(R.id.ll_submitBtn).performClick();
        assertTrue(latestDialogText().contains("您的购买金额不能大于可用余额!"));

        // Money left the account elsewhere after the screen read the balance: the server refuses.
        Customer c = server.customer();
        c.balance = new java.math.BigDecimal("500.00");
        text(buy, R.id.et_buyMoney, "1000");
        buy.findViewById(R.id.ll_submitBtn).performClick();
        waitForDialog("账户可用余额不足");
        // After the server refuses, shares and balance are unchanged, and the send-code button is
        // clickable again, so a new code can be requested.
        assertEquals("2000.00 500.00", c.fundShares + " " + c.balance);
        assertTrue(buy.findViewById(R.id.tv_sendSmsCode).isClickable());

        RedeemFundActivity redeem = open(RedeemFundActivity.class, home, onAccountTab(home, R.id.ll_reedom));
        // 2000.01 is one hundredth over the 2000 shares held, so the stub refuses the redeem and
        // again leaves both figures as they were.
        fillForm(redeem, R.id.et_redeemMoney, "2000.01");
        redeem.findViewById(R.id.ll_submitBtn).performClick();
        waitForDialog("可赎回份额不足");
        assertEquals("2000.00 500.00", c.fundShares + " " + c.balance);
        assertTrue(redeem.findViewById(R.id.tv_sendSmsCode).isClickable());
    }
}
