/*
 * Robolectric tests for the account tab of `MainActivity`, driven against the bank stub in
 * `server`. One test reads every figure and link the tab shows for the default customer. Another
 * edits the customer so that the prize dialogs, the real-name banner and the inactive-account
 * prompt all appear. A third clears the account number to check the redirect to the identity check
 * screen.
 */
package com.melvitix.jnbankphone.home;

import static com.melvitix.jnbankphone.CardSteps.dialogsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.melvitix.bankstub.Customer;
import com.melvitix.jnbankphone.BankTestBase;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.account.CancelSignProductActivity;
import com.melvitix.jnbankphone.account.DepositActivity;
import com.melvitix.jnbankphone.account.MoneyTreasureListActivity;
import com.melvitix.jnbankphone.account.UpdateSignProductActivity;
import com.melvitix.jnbankphone.account.identification.RealNameIdentificationActivity;
import com.melvitix.jnbankphone.card.WithdrowActivity;
import com.melvitix.jnbankphone.product.fund.BuyFundActivity;
import com.melvitix.jnbankphone.product.fund.FundTransDetailActivity;
import com.melvitix.jnbankphone.product.fund.RedeemFundActivity;
import com.melvitix.jnbankphone.system.register.IdentityCheckActivity;
import com.melvitix.jnbankphone.util.Constant;

import org.junit.Test;

public class AccountTabTest extends BankTestBase {

    @Test
    public void accountTabShowsTheServersFiguresAndItsLinksOpenTheirScreens() throws Exception {
        final MainActivity home = logInToAccountTab();
        // The side menu has ids of its own in the same window: look inside the tab.
        final View tab = home.getSupportFragmentManager().findFragmentById(R.id.main).getView();
        // The state text is filled in only when the account reply arrives, so its being non-empty
        // marks the tab as loaded.
        waitUntil(() -> text(tab, R.id.tv_accNoState).length() > 0);
        // The account number is shown grouped in fours.
        assertEquals("6231 0000 0000 0012 345", text(tab, R.id.tv_accNo));
        assertEquals("(已激活)", text(tab, R.id.tv_accNoState));
        assertEquals("Y", Constant.activatedFlag);
        assertEquals("5,000.00", text(tab, R.id.tv_qbalance));
        assertEquals("3.21", text(tab, R.id.tv_recvedInt));
        // The total, 17,000.00, matches the sum of the three figures shown here: 5,000.00 +
        // 10,000.00 + 2,000.00. Amounts on this tab use thousands separators and two decimals.
        assertEquals("17,000.00", text(tab, R.id.tv_account_wholeMoney));
        assertEquals("10,000.00", text(tab, R.id.tv_qlc_buyMoney));
        assertEquals("12.34", text(tab, R.id.tv_ylc_wholeFit));
        assertEquals("1.23", text(tab, R.id.tv_leastMoney));
        assertEquals("(F00001)", text(tab, R.id.tv_fundCode));
        assertEquals("2,000.00", text(tab, R.id.tv_fund_buyMoney));
        assertEquals("20.50", text(tab, R.id.tv_fund_wholeMoney));
        assertEquals("0.45", text(tab, R.id.tv_fund_noMoney));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_ylcArea).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_fundArea).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_realName).getVisibility());

        // `links` and `screens` are parallel arrays: the link at index i must start the screen at
        // the same index. Adding a link means adding its screen at the same position.
        int[] links = {R.id.ll_changeMoney, R.id.ll_getMoney, R.id.ll_cancle, R.id.ll_contiueBuy, R.id.ll_reedom,
                R.id.ll_transDetail, R.id.iv_deposit, R.id.iv_withdraw};
        Class<?>[] screens = {UpdateSignProductActivity.class, MoneyTreasureListActivity.class,
                CancelSignProductActivity.class, BuyFundActivity.class, RedeemFundActivity.class,
                FundTransDetailActivity.class, DepositActivity.class, WithdrowActivity.class};
        for (int i = 0; i < links.length; i++) {
            tab.findViewById(links[i]).performClick();
            // Each tap is checked against the activity started from `home`, in the order the links
            // are tapped.
            Intent intent = started(home, screens[i]);
            if (i == 0) {
                // Only the first link passes an amount, "1000.00", written without a thousands
                // separator, unlike the tab's own figures.
                assertEquals("1000.00", intent.getStringExtra("RemainAmount"));
            }
        }
    }

    @Test
    public void prizesRealNameAndInactiveCardArePrompted() throws Exception {
        Customer c = server.customer();
        // An empty `uploadIdentity` makes the tab show the real-name banner. The two lottery flags
        // each add a prize dialog.
        c.uploadIdentity = "";
        c.lotteryFlags.put("littery1Flag", "YB");
        c.lotteryFlags.put("littery3Flag", "Y");
        c.cards.removeAll(c.cards(Customer.Card.DEPOSIT));
        Customer.Card card = c.cards.get(0);
        card.innerFlag = "1";
        // The single remaining card set to `innerFlag` "1" and `state` "U" leaves the account
        // inactive, which adds a third prompt.
        card.state = "U";
        final MainActivity home = logInToAccountTab();
        // The activation prompt is waited for first. The other dialogs' texts are then read
        // together from `dialogsText()`.
        waitUntil(() -> dialogsText().contains("您的电子账户尚未激活"));
        String shown = dialogsText();
        assertTrue(shown.contains(home.getString(R.string.account_openAccount2)));
        assertTrue(shown.contains(home.getString(R.string.account_buy)));
        assertTrue(shown.contains("您的电子账户尚未激活"));
        assertEquals("(未激活)", text(home, R.id.tv_accNoState));
        assertEquals("", Constant.activatedFlag);

        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_realName).getVisibility());
        home.findViewById(R.id.iv_go_real).performClick();
        started(home, RealNameIdentificationActivity.class);
        // Cancelling hides the banner on the spot, without another trip to the server.
        home.findViewById(R.id.iv_cancel).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.ll_realName).getVisibility());
    }

    @Test
    public void withoutAnAccountTheTabLeadsToTheIdentityCheck() throws Exception {
        // An empty account number is what sends the account tab to the identity check.
        server.customer().eAccountNo = "";
        IdentityCheckActivity identity = next(logInAndDecline(R.id.btn_bottom_2), IdentityCheckActivity.class);

        identity.findViewById(R.id.head_back).performClick();
        resumeMain(started(identity, MainActivity.class));
        // Switching to the first tab and back to the account tab leads to the identity check
        // again, so the redirect happens on every visit, not just after login.
        main.get().findViewById(R.id.btn_bottom_0).performClick();
        main.get().findViewById(R.id.btn_bottom_2).performClick();
        next(main.get(), IdentityCheckActivity.class);
    }
}
