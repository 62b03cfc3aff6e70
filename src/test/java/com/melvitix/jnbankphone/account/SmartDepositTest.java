/*
 * Walks the smart-deposit product end to end against the stub server's customer: signing from the
 * home tab, transfers out of a sub-account, changing the retained amount, cancelling, rate
 * details, list paging and refusals. Tests edit the Customer object directly before a flow and
 * read its balances and history afterwards. A few private steps reach the screens. showHomeTab and
 * openSign get to the sign form, and submit waits for a form's token and types the trade password.
 * typeSms fetches a code, and backToAccountTab returns to the account tab and waits for the new
 * balance. The figures checked fit a fixture with a 5000.00 e-account balance and one 10000.00
 * sub-account.
 */
package com.melvitix.jnbankphone.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melvitix.bankstub.Customer;
import com.melvitix.inputview.SecurityEditText;
import com.melvitix.jnbankphone.BankTestBase;
import com.melvitix.jnbankphone.CardSteps;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.home.YLCDetailRateActivity;
import com.melvitix.jnbankphone.product.SignProductActivity;
import com.melvitix.jnbankphone.product.SignProductResultActivity;
import com.melvitix.jnbankphone.web.NormalWebViewActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SmartDepositTest extends BankTestBase {

    @Test
    public void signFromHomeTabMovesBalanceAboveRetainedIntoSubAccount() throws Exception {
        Customer c = server.customer();
        // The customer starts unsigned, with nothing in smart deposit, so the sign form accepts
        // it.
        c.smartDepositSigned = false;
        c.smartDepositBalance = BigDecimal.ZERO;
        SignProductActivity sign = openSign(logInToAccountTab());
        assertEquals("6231 0000 0000 0012 345", text(sign, R.id.tv_availbleNo));
        sign.findViewById(R.id.tv_agreement).performClick();
        assertEquals("2", started(sign, NormalWebViewActivity.class).getStringExtra("agrementType"));
        ((EditText) sign.findViewById(R.id.et_leastAmount)).setText("1000");
        ((CheckBox) sign.findViewById(R.id.cb_anonymity)).setChecked(true);
        submit(sign, server.tradePassword());

        SignProductResultActivity result = next(sign, SignProductResultActivity.class);
        assertEquals("您的电子账户可用余额需达到1100.0元后才可自动转存。", text(result, R.id.tv_leastMoney));
        assertTrue(c.smartDepositSigned);
        // Of the 5000.00 balance, 1000.00 stays as the retained amount and the other 4000.00 moves
        // into a sub-account.
        assertEquals("1000.00", c.smartDepositRemainAmount.toPlainString());
        assertEquals("1000.00", c.balance.toPlainString());
        assertEquals("4000.00", c.subAccounts.get(0).balance.toPlainString());
        // The move is recorded as the last history entry.
        assertEquals("优利存转入", c.history.get(c.history.size() - 1).desc);

        // The account tab must show the remaining 1000.00 with a thousands separator.
        backToAccountTab(result, "1,000.00");
        assertEquals("4,000.00", text(main.get(), R.id.tv_qlc_buyMoney));
    }

    @Test
    public void listRowTransfersPartOutToEAccount() throws Exception {
        Customer c = server.customer();
        MainActivity tab = logInToAccountTab();
        tab.findViewById(R.id.ll_getMoney).performClick();
        MoneyTreasureListActivity list = next(tab, MoneyTreasureListActivity.class);
        View row = row(list, 0);
        assertEquals("10,000.00元", text(row, R.id.tv_balance));
        // The start of interest is shown as today's date in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(row, R.id.tv_startInterestDate));

        row.findViewById(R.id.tv_takeMoney).performClick();
        RedeemMoneyTreasureActivity redeem = next(list, RedeemMoneyTreasureActivity.class);
        // The amount field starts filled with the whole sub-account balance.
        assertEquals("10,000.00", text(redeem, R.id.et_amount));
        ((EditText) redeem.findViewById(R.id.et_amount)).setText("2500");
        typeSms(redeem, server.phone());
        submit(redeem, server.tradePassword());

        RedeemMoneyTreasureResultActivity result = next(redeem, RedeemMoneyTreasureResultActivity.class);
        // 10000.00 minus the 2500.00 taken out leaves 7500.00, both in the sub-account and in the
        // smart-deposit total.
        assertEquals("7500.00", c.subAccounts.get(0).balance.toPlainString());
        assertEquals("7500.00", c.smartDepositBalance.toPlainString());
        Customer.Txn txn = c.history.get(c.history.size() - 1);
        // The last history entry credits the e-account with the amount taken out.
        assertTrue(txn.credit);
        assertEquals("2500.00", txn.amount.toPlainString());
        backToAccountTab(result, "7,500.00");
    }

    @Test
    public void wholeTransferOutClosesTheSubAccount() throws Exception {
        Customer c = server.customer();
        MainActivity tab = logInToAccountTab();
        tab.findViewById(R.id.ll_getMoney).performClick();
        MoneyTreasureListActivity list = next(tab, MoneyTreasureListActivity.class);
        row(list, 0).findViewById(R.id.tv_takeMoney).performClick();
        RedeemMoneyTreasureActivity redeem = next(list, RedeemMoneyTreasureActivity.class);
        // The amount is left at its prefilled whole balance.
        typeSms(redeem, server.phone());
        submit(redeem, server.tradePassword());

        next(redeem, RedeemMoneyTreasureResultActivity.class);
        // Taking out all 10000.00 removes the sub-account and raises the 5000.00 balance to
        // 15000.00.
        assertTrue(c.subAccounts.isEmpty());
        assertEquals("15000.00", c.balance.toPlainString());
    }

    @Test
    public void retainedAmountChangeIsStoredAndSweepsTheRest() throws Exception {
        Customer c = server.customer();
        MainActivity tab = logInToAccountTab();
        tab.findViewById(R.id.ll_changeMoney).performClick();
        UpdateSignProductActivity update = next(tab, UpdateSignProductActivity.class);
        // The current retained amount of 1000.00 is shown before the change.
        assertEquals("1,000.00元", text(update, R.id.tv_remainAmount));
        assertEquals("6231 0000 0000 0012 345", text(update, R.id.tv_signAc));
        ((EditText) update.findViewById(R.id.et_leastAmount)).setText("2000");
        submit(update, server.tradePassword());

        UpdateSignProductResultActivity result = next(update, UpdateSignProductResultActivity.class);
        // The result screen shows the new retained amount without decimals.
        assertEquals("2,000元", text(result, R.id.tv_money));
        // Of the 15000.00 in total, 2000.00 now stays in the e-account and the other 13000.00 is
        // swept into smart deposit.
        assertEquals("2000.00", c.smartDepositRemainAmount.toPlainString());
        assertEquals("2000.00", c.balance.toPlainString());
        assertEquals("13000.00", c.smartDepositBalance.toPlainString());
        result.findViewById(R.id.ll_qryAccount).performClick();
        // This result button only finishes the screen, unlike the others, which start the main
        // screen.
        assertTrue(result.isFinishing());
    }

    @Test
    public void cancelReturnsSubAccountsAndAccountTabShowsNoSmartDeposit() throws Exception {
        Customer c = server.customer();
        MainActivity tab = logInToAccountTab();
        // The smart-deposit area is shown while the customer is signed.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_ylcArea).getVisibility());
        tab.findViewById(R.id.ll_cancle).performClick();
        CancelSignProductActivity cancel = next(tab, CancelSignProductActivity.class);
        assertEquals("6231 0000 0000 0012 345", text(cancel, R.id.tv_signAc));
        submit(cancel, server.tradePassword());

        CancelSignProductResultActivity result = next(cancel, CancelSignProductResultActivity.class);
        assertFalse(c.smartDepositSigned);
        assertTrue(c.subAccounts.isEmpty());
        // The 10000.00 in sub-accounts returns to the 5000.00 balance, so the tab shows 15000.00
        // and hides the area.
        backToAccountTab(result, "15,000.00");
        assertEquals(View.GONE, main.get().findViewById(R.id.ll_ylcArea).getVisibility());
    }

    @Test
    public void rateDetailsFromHomeTabShowServerRates() throws Exception {
        // A rate put on the server before the home screen loads must appear unchanged in the
        // five-year field.
        server.rates.put("M0060", "4.1234");
        MainActivity home = main.setup().get();
        // Waits until the home fragment has laid out its rate link.
        waitUntil(() -> home.findViewById(R.id.tv_rateDetail) != null);
        home.findViewById(R.id.tv_rateDetail).performClick();
        YLCDetailRateActivity rates = next(home, YLCDetailRateActivity.class);
        waitUntil(() -> text(rates, R.id.tv_fiveYearRate).equals("4.1234%"));
        // A rate not set here comes from the server's own table and is shown with four decimals
        // and a percent sign.
        assertEquals("1.1000%", text(rates, R.id.tv_oneDayRate));
    }

    @Test
    public void homeEntryRefusesAnAccountWithoutActiveCard() throws Exception {
        for (Customer.Card card : server.customer().cards) {
            // With every card in state U, the home entry must refuse with the not-activated dialog
            // and start nothing.
            card.state = "U";
        }
        showHomeTab(logInToAccountTab()).findViewById(R.id.rl_addmoney).performClick();
        assertTrue(latestDialogText().contains("您的电子账户没有激活，请激活后再来购买。"));
        assertEquals(null, shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void refusalsOnTransferOutAndSign() throws Exception {
        MainActivity tab = logInToAccountTab();
        // More than the sub-account holds is refused on the screen, a wrong SMS code by the server.
        tab.findViewById(R.id.ll_getMoney).performClick();
        MoneyTreasureListActivity list = next(tab, MoneyTreasureListActivity.class);
        row(list, 0).findViewById(R.id.tv_takeMoney).performClick();
        RedeemMoneyTreasureActivity redeem = next(list, RedeemMoneyTreasureActivity.class);
        ((EditText) redeem.findViewById(R.id.et_amount)).setText("10001");
        ((EditText) redeem.findViewById(R.id.et_phoneVerifyCode)).setText("000000");
        submit(redeem, server.tradePassword());
        // 10001 is one more than the 10000.00 sub-account, so the screen refuses it before
        // anything is sent.
        assertTrue(latestDialogText().contains("您输入的转出金额不能大于子账户余额"));
        ((EditText) redeem.findViewById(R.id.et_amount)).setText("100");
        // Only the amount is corrected and the form resubmitted. The password typed before stays,
        // so the made-up code is what the server refuses.
        redeem.findViewById(R.id.ll_submitBtn).performClick();
        waitForDialog("短信验证码错误");
        // The refused transfer leaves the 10000.00 in smart deposit.
        assertEquals("10000.00", server.customer().smartDepositBalance.toPlainString());

        // A short password is refused on the screen, signing twice by the server.
        SignProductActivity sign = openSign(tab);
        ((EditText) sign.findViewById(R.id.et_leastAmount)).setText("500");
        ((CheckBox) sign.findViewById(R.id.cb_anonymity)).setChecked(true);
        submit(sign, "123");
        // Three characters fail the screen's password length check.
        assertTrue(latestDialogText().contains("交易密码长度不符!"));
        ((SecurityEditText) sign.findViewById(R.id.et_transPassword)).deleteAll();
        // The key-pad field was cleared first, so this submit types the correct password from
        // empty.
        submit(sign, server.tradePassword());
        waitForDialog("您已签约优利存");
        // The customer is already signed, so the server refuses a second signing and the 5000.00
        // balance stays.
        assertEquals("5000.00", server.customer().balance.toPlainString());
    }

    @Test
    public void listLoadsNextPageAtTheEndAndSaysWhenEmpty() throws Exception {
        Customer c = server.customer();
        // Eleven sub-accounts of 1.00 on top of the existing one make twelve rows, more than the
        // first page of ten.
        for (int i = 1; i <= 11; i++) {
            c.subAccounts.add(new Customer.SubAccount("T" + i, "20240101", new BigDecimal("1.00")));
        }
        // The total is kept in step: 10000.00 plus 11 × 1.00.
        c.smartDepositBalance = new BigDecimal("10011.00");
        MainActivity tab = logInToAccountTab();
        tab.findViewById(R.id.ll_getMoney).performClick();
        MoneyTreasureListActivity list = next(tab, MoneyTreasureListActivity.class);
        row(list, 0);
        // Only the first ten rows load at first.
        assertEquals(10, list.adapter.getCount());
        scrollToEnd(list.listView);
        // Scrolling to the end loads the remaining two.
        waitUntil(() -> list.adapter.getCount() == 12);
        scrollToEnd(list.listView);
        // A further scroll finds nothing more and says so in a toast.
        assertEquals("数据已经加载完!", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        c.subAccounts.clear();
        c.smartDepositBalance = BigDecimal.ZERO;
        // A fresh list screen with no sub-accounts shows the info view instead of rows.
        MoneyTreasureListActivity empty = Robolectric.buildActivity(MoneyTreasureListActivity.class).setup().get();
        waitUntil(() -> empty.showInfoView.getVisibility() == View.VISIBLE);
        assertEquals("没有购买记录", text(empty, R.id.tv_showinfo));
    }

    // ---- steps ----

    private MainActivity showHomeTab(MainActivity tab) throws Exception {
        // The home tab's entries decide by the activation flag that the account tab's card list sets.
        waitUntil(() -> text(tab, R.id.tv_accNoState).length() > 0);
        tab.findViewById(R.id.btn_bottom_0).performClick();
        waitUntil(() -> tab.findViewById(R.id.rl_addmoney) != null);
        return tab;
    }

    private SignProductActivity openSign(MainActivity tab) throws Exception {
        // The sign form is reached from the home tab's add-money entry.
        showHomeTab(tab).findViewById(R.id.rl_addmoney).performClick();
        return next(tab, SignProductActivity.class);
    }

    /** Waits for the form's token, types the trade password on the key pad and presses submit. */
    private static void submit(BaseFragmentActivity form, String password) throws Exception {
        ready(form);
        typeOnKeyPad((SecurityEditText) form.findViewById(R.id.et_transPassword), password);
        form.findViewById(R.id.ll_submitBtn).performClick();
    }

    private void typeSms(Activity form, String phone) throws Exception {
        ((EditText) form.findViewById(R.id.et_phoneVerifyCode)).setText(CardSteps.sms(server, form, phone));
    }

    /** The result screen's button brings the account tab back; waits until it shows the balance. */
    private void backToAccountTab(Activity result, String balance) throws Exception {
        result.findViewById(R.id.ll_qryAccount).performClick();
        // The button starts the main screen again, and resumeMain brings it up with that intent.
        resumeMain(started(result, MainActivity.class));
        // The wait lasts until the balance text matches the expected value, not just until the
        // view exists.
        waitUntil(() -> main.get().findViewById(R.id.tv_qbalance) != null
                && text(main.get(), R.id.tv_qbalance).equals(balance));
    }

    private static View row(MoneyTreasureListActivity list, int position) throws Exception {
        // The list fills once its data arrives, so waiting for this child also proves the first
        // page has loaded.
        waitUntil(() -> list.listView.getChildCount() > position);
        return list.listView.getChildAt(position);
    }
}
