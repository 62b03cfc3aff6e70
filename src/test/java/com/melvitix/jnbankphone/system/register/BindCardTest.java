/*
 * Walks through binding deposit and withdraw cards against the test server's customer record,
 * whose card list each test edits first to set up its case. Tapping the deposit or withdraw icon
 * without such a card shows a prompt; confirmPrompt closes it, and a bind screen opens. The bind
 * screen looks the card number up when focus leaves the field (touchOutside), shows the bank or an
 * unsupported-card hint, and submits with an SMS code for another bank's card or the card password
 * for an own-bank card. Results are checked on the result screens and in the customer's cards,
 * where "U" marks a bound card not yet active and "N" an active one.
 */
package com.melvitix.jnbankphone.system.register;

import static com.melvitix.jnbankphone.CardSteps.depositRow;
import static com.melvitix.jnbankphone.CardSteps.sms;
import static com.melvitix.jnbankphone.CardSteps.touchOutside;
import static com.melvitix.jnbankphone.CardSteps.waitForLogo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melvitix.bankstub.Customer;
import com.melvitix.jnbankphone.BankTestBase;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.account.DepositActivity;
import com.melvitix.jnbankphone.home.DepositCardDetailActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.home.MyAccountActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BindCardTest extends BankTestBase {

    /**
     * Used as another bank's card; tests seed it as the withdraw card.
     */
    static final String CARD = "6217000000001111111";

    /** Presses the button of the prompt on screen. */
    static void confirmPrompt(String text) throws Exception {
        waitForDialog(text);
        // The prompt's tv_back button closes it, after which the bind screen is expected to start.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_back).performClick();
    }

    @Test
    public void depositCardOfAnotherBankIsBoundThenActivated() throws Exception {
        // The withdraw card is another bank's; its deposit card was unbound.
        Customer c = server.customer();
        c.cards.clear();
        c.cards.add(new Customer.Card(Customer.Card.WITHDRAW, CARD, c.name, "示例商业银行", "0103",
                "bank0103.png", "1", "1"));
        MainActivity home = logInToAccountTab();
        home.findViewById(R.id.iv_deposit).performClick();
        confirmPrompt("亲，您还没有绑定充值卡,请先绑定充值卡！");

        // The deposit card must be the withdraw card; its bank is asked once the screen is touched.
        final BindCardActivity bind = next(home, BindCardActivity.class);
        // The field shows the number grouped with spaces, so they are removed before comparing
        // with CARD.
        assertEquals(CARD, bind.bankCardEdit.getText().toString().replace(" ", ""));
        ready(bind);
        // An unsupported number is typed first, and leaving the field brings up the refusal hint.
        bind.bankCardEdit.setText("9999990000000000000");
        touchOutside(bind, bind.bankCardEdit);
        waitUntil(() -> text(bind, R.id.tv_checkHint).startsWith("对不起，暂不支持您的银行卡"));
        bind.bankCardEdit.setText(CARD);
        // With CARD restored, the lookup succeeds: the hint is hidden and the phone row appears
        // for the SMS check.
        touchOutside(bind, bind.mobilePhoneEdit);
        waitUntil(() -> bind.mobilePhoneLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bind.findViewById(R.id.tv_checkHint).getVisibility());
        bind.mobilePhoneEdit.setText("13900000003");
        // sms fetches the code the server sent to that phone.
        bind.phoneVerifyCodeEdit.setText(sms(server, bind, "13900000003"));
        bind.findViewById(R.id.ll_submitBtn).performClick();

        // Its bank does not confirm it: bound, not yet active.
        BindCardResult waiting = next(bind, BindCardResult.class);
        waitForLogo(waiting.withdrawBankLogo);
        // The same Card object is checked again after activation, where it shows the change to
        // "N".
        Customer.Card deposit = c.cards(Customer.Card.DEPOSIT).get(0);
        assertEquals(CARD, deposit.no);
        assertEquals("U", deposit.state);

        // Activation from the card page, with the registered phone (UnionPay check).
        home.findViewById(R.id.head_myAccount).performClick();
        MyAccountActivity cards = next(home, MyAccountActivity.class);
        depositRow(cards).findViewById(R.id.ll_deposit).performClick();
        DepositCardDetailActivity detail = next(cards, DepositCardDetailActivity.class);
        // The state row is shown while the deposit card is inactive; it leads to the check screen,
        // with the registered phone filled in.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_depositState).getVisibility());
        detail.findViewById(R.id.ll_depositState).performClick();
        final UnionCheckActivity check = next(detail, UnionCheckActivity.class);
        assertEquals(server.phone(), check.phoneNoInput.getText().toString());
        ready(check);
        ((android.widget.EditText) check.findViewById(R.id.et_phoneVerifyCode)).setText(sms(server, check, server.phone()));
        check.findViewById(R.id.ll_submitBtn).performClick();

        DepositResultActivity done = next(check, DepositResultActivity.class);
        assertEquals("N", deposit.state);
        done.findViewById(R.id.ll_inHome).performClick();
        started(done, DepositActivity.class);
    }

    @Test
    public void ownBankWithdrawCardIsBoundAfterTheFormsChecks() throws Exception {
        // Without cards the login leads to binding; the customer goes home instead.
        server.customer().cards.clear();
        OpenAccountBindCardActivity open = next(logInAndDecline(R.id.btn_bottom_2), OpenAccountBindCardActivity.class);
        open.findViewById(R.id.head_back).performClick();
        // Back from the bind screen starts the main screen, which resumeMain then shows.
        resumeMain(started(open, MainActivity.class));
        // The withdraw icon is awaited because it exists only once the main screen's content is in
        // place.
        waitUntil(() -> main.get().findViewById(R.id.iv_withdraw) != null);
        main.get().findViewById(R.id.iv_withdraw).performClick();
        confirmPrompt("亲，您还没有绑定提现卡,请先绑定提现卡!");

        final BindCardActivity bind = ready(next(main.get(), BindCardActivity.class));
        bind.bankCardEdit.setText("9999990000000000000");
        touchOutside(bind, bind.bankCardEdit);
        waitUntil(() -> text(bind, R.id.tv_checkHint).startsWith("对不起，暂不支持您的银行卡"));
        bind.bankCardEdit.setText("6231009876543210987");
        touchOutside(bind, bind.bankCardEdit);
        // The test waits for innerFlag to become "0", which marks the end of the lookup for this
        // card, before reading the bank name.
        waitUntil(() -> "0".equals(bind.innerFlag));
        assertEquals("示例农商银行", text(bind, R.id.tv_bankName));
        View submit = bind.findViewById(R.id.ll_submitBtn);
        // Submit is tried with no password, 3 digits, a wrong 6-digit one, then the right one; the
        // first two are refused on screen, the third by the server.
        submit.performClick();
        assertTrue(latestDialogText().contains("请输入银行卡密码"));
        typeOnKeyPad(bind.transPwdEdit, "123");
        submit.performClick();
        assertTrue(latestDialogText().contains("银行卡密码长度不符!"));
        typeOnKeyPad(bind.transPwdEdit, "123456");
        submit.performClick();
        waitForDialog("银行卡密码错误");
        typeOnKeyPad(bind.transPwdEdit, "210987");
        submit.performClick();

        BindCardResultActivity result = next(bind, BindCardResultActivity.class);
        // After a withdraw card is bound, the home option is hidden; the query option opens the
        // card list showing the new card's bank.
        assertEquals(View.GONE, result.findViewById(R.id.ll_inHome).getVisibility());
        Customer.Card card = server.customer().cards(Customer.Card.WITHDRAW).get(0);
        assertEquals("6231009876543210987", card.no);
        assertEquals("N", card.state);
        result.findViewById(R.id.ll_qry).performClick();
        MyAccountActivity cards = next(result, MyAccountActivity.class);
        waitUntil(() -> cards.findViewById(R.id.ll_withdrawCard).getVisibility() == View.VISIBLE);
        assertEquals("示例农商银行", text(cards, R.id.tv_bankName));
    }

    @Test
    public void activationItsBankDoesNotConfirmShowsTheCheckPage() throws Exception {
        Customer c = server.customer();
        c.cards.clear();
        Customer.Card card = new Customer.Card(Customer.Card.WITHDRAW, CARD, c.name, "示例商业银行", "0103",
                "bank0103.png", "1", "1");
        // Starting as "U" makes the card list show the activation label.
        card.state = "U";
        c.cards.add(card);
        MainActivity home = logInToAccountTab();
        home.findViewById(R.id.head_myAccount).performClick();
        final MyAccountActivity cards = next(home, MyAccountActivity.class);
        waitUntil(() -> cards.findViewById(R.id.tv_acstate).getVisibility() == View.VISIBLE);
        cards.findViewById(R.id.tv_acstate).performClick();

        final UnionCheckActivity check = ready(next(cards, UnionCheckActivity.class));
        // A phone other than the registered one is used; the server does not confirm the card, so
        // the waiting page follows and the card stays "U".
        check.phoneNoInput.setText("13900000004");
        ((android.widget.EditText) check.findViewById(R.id.et_phoneVerifyCode)).setText(sms(server, check, "13900000004"));
        check.findViewById(R.id.ll_submitBtn).performClick();

        BindDepositCheckActivity waiting = next(check, BindDepositCheckActivity.class);
        assertEquals("示例商业银行", text(waiting, R.id.tv_withdraw_bankNameAdress));
        waitForLogo(waiting.withdrawBankLogo);
        assertEquals("U", card.state);
    }

    @Test
    public void ownBankDepositCardLeadsOnToDeposit() throws Exception {
        Customer c = server.customer();
        // Only deposit cards are removed, so the own-bank withdraw card remains and binding needs
        // only its card password.
        c.cards.removeAll(c.cards(Customer.Card.DEPOSIT));
        MainActivity home = logInToAccountTab();
        home.findViewById(R.id.iv_deposit).performClick();
        confirmPrompt("亲，您还没有绑定充值卡,请先绑定充值卡！");

        // The own-bank withdraw card, by its card password.
        final BindCardActivity bind = ready(next(home, BindCardActivity.class));
        typeOnKeyPad(bind.transPwdEdit, "067890");
        bind.findViewById(R.id.ll_submitBtn).performClick();
        BindCardResultActivity result = next(bind, BindCardResultActivity.class);
        assertEquals("N", c.cards(Customer.Card.DEPOSIT).get(0).state);
        result.findViewById(R.id.ll_inHome).performClick();
        started(result, DepositActivity.class);
    }
}
