/*
 * Robolectric tests for the card page reached from the logged-in home screen, run against the
 * in-process bank stub held in `server`. Each test first edits the stub's `Customer` (its cards,
 * card states and balance) and then opens the page through `openCards`. It then drives taps and
 * keypad input and checks two things: which screens start and which dialogs appear in the app, and
 * the card list, card state or `Constant.activatedFlag` afterwards.
 */
package com.melvitix.jnbankphone.card;

import static com.melvitix.jnbankphone.CardSteps.depositRow;
import static com.melvitix.jnbankphone.CardSteps.sms;
import static com.melvitix.jnbankphone.CardSteps.touchOutside;
import static com.melvitix.jnbankphone.CardSteps.waitForLogo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.melvitix.bankstub.Customer;
import com.melvitix.jnbankphone.BankTestBase;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.account.DepositActivity;
import com.melvitix.jnbankphone.home.DepositCardDetailActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.home.MyAccountActivity;
import com.melvitix.jnbankphone.system.register.BindCardActivity;
import com.melvitix.jnbankphone.system.register.DepositResultActivity;
import com.melvitix.jnbankphone.system.register.UnionCheckActivity;
import com.melvitix.jnbankphone.util.Constant;

import org.junit.Test;

import java.math.BigDecimal;

public class CardPageTest extends BankTestBase {

    /**
     * Cached home screen, so that a second `openCards` in the same test taps the same
     * `MainActivity` instead of logging in again. JUnit makes a fresh instance per test, so it
     * starts as null in each one.
     */
    MainActivity home;

    /**
     * Logs in only on the first call, then taps the card entry and returns the new page once its
     * loading dialog has closed. Calling it again after changing the stub opens a fresh page that
     * reads the new data.
     */
    MyAccountActivity openCards() throws Exception {
        if (home == null) {
            home = logInToAccountTab();
        }
        home.findViewById(R.id.head_myAccount).performClick();
        final MyAccountActivity cards = next(home, MyAccountActivity.class);
        // The card views are read straight after this returns, so waiting for the loading dialog
        // to close keeps the assertions from reading a page that has not yet loaded.
        waitUntil(() -> !cards.loadingDialog.isShowing());
        return cards;
    }

    @Test
    public void cardPageShowsBothCardsWithLogosAndItsLinks() throws Exception {
        MyAccountActivity cards = openCards();
        assertEquals("示例农商银行", text(cards, R.id.tv_bankName));
        // `trim()` strips any spaces around the masked card number, so only the masked digits are
        // compared.
        assertEquals("6231 **** **** 7890", text(cards, R.id.tv_cardNo).trim());
        // With a card in its normal state and a deposit card present, neither the activation state
        // text nor the add-card button is shown.
        assertEquals(View.GONE, cards.findViewById(R.id.tv_acstate).getVisibility());
        assertEquals(View.GONE, cards.findViewById(R.id.iv_addCard).getVisibility());
        waitForLogo((ImageView) cards.findViewById(R.id.iv_bankLogo));
        View row = depositRow(cards);
        assertEquals("示例城市银行", text(row, R.id.tv_bankName));
        waitForLogo((ImageView) row.findViewById(R.id.iv_bankLogo));

        // The stub customer has a deposit card at this point, so changing the withdraw card is
        // refused with a dialog instead of opening the change screen.
        cards.findViewById(R.id.tv_changeCard).performClick();
        assertTrue(latestDialogText().contains("请先解绑所有充值卡，然后才进行此操作！"));
        cards.findViewById(R.id.tv_withdrow).performClick();
        started(cards, WithdrowActivity.class);

        row.findViewById(R.id.ll_deposit).performClick();
        DepositCardDetailActivity detail = next(cards, DepositCardDetailActivity.class);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_depositState).getVisibility());
        detail.findViewById(R.id.ll_depositCard).performClick();
        started(detail, DepositActivity.class);
    }

    @Test
    public void depositCardIsUnboundWithTheTradePasswordAndCanBeAddedAgain() throws Exception {
        MyAccountActivity cards = openCards();
        depositRow(cards).findViewById(R.id.ll_deposit).performClick();
        DepositCardDetailActivity detail = next(cards, DepositCardDetailActivity.class);
        detail.findViewById(R.id.ll_unbindCard).performClick();
        final DepositCardUnbindActivity unbind = next(detail, DepositCardUnbindActivity.class);
        assertEquals("示例城市银行", text(unbind, R.id.tv_bankname));
        // Waits for the unbind form to be ready before typing, because the password is entered
        // through the app's own keypad widget.
        ready(unbind);
        // "111111" is expected to differ from the stub's trade password, so the first submit must
        // fail with the wrong-password dialog. The second submit then uses
        // `server.tradePassword()` and succeeds.
        typeOnKeyPad(unbind.transPwdEdit, "111111");
        unbind.findViewById(R.id.ll_submitBtn).performClick();
        waitForDialog("交易密码错误");
        typeOnKeyPad(unbind.transPwdEdit, server.tradePassword());
        unbind.findViewById(R.id.ll_submitBtn).performClick();
        next(unbind, DepositCardUnbindResultActivity.class);
        // The unbind result screen alone is not enough: the stub's customer must really have lost
        // its deposit card.
        assertTrue(server.customer().cards(Customer.Card.DEPOSIT).isEmpty());

        // The card page offers to add one again: the withdraw card, as CardAddPre.do allows.
        cards = openCards();
        // With no deposit card left, the page shows the add-card button. Its intent carries the
        // withdraw card's number in `bankNo` and "01" in `withdrawZero`.
        assertEquals(View.VISIBLE, cards.findViewById(R.id.iv_addCard).getVisibility());
        cards.findViewById(R.id.iv_addCard).performClick();
        Intent add = started(cards, BindCardActivity.class);
        assertEquals("01", add.getStringExtra("withdrawZero"));
        assertEquals("6231000000000067890", add.getStringExtra("bankNo"));
    }

    @Test
    public void cardsBeingBoundCanNotBeChangedAddedToOrUnbound() throws Exception {
        Customer c = server.customer();
        Customer.Card deposit = c.cards(Customer.Card.DEPOSIT).get(0);
        // The deposit card is removed first, so that `get(0)` below is the withdraw card and the
        // add-card path can be reached.
        c.cards.remove(deposit);
        Customer.Card withdraw = c.cards.get(0);
        withdraw.innerFlag = "1";
        // With `innerFlag` "1" and `state` "B", the page hides withdrawal and refuses change and
        // add. Each refusal comes with the dialog asserted below.
        withdraw.state = "B";
        MyAccountActivity cards = openCards();
        assertEquals(View.GONE, cards.findViewById(R.id.tv_withdrow).getVisibility());
        cards.findViewById(R.id.tv_changeCard).performClick();
        assertTrue(latestDialogText().contains("绑卡正在受理中，不能更换提现卡！"));
        cards.findViewById(R.id.iv_addCard).performClick();
        waitForDialog("绑卡正在受理中，请稍后再绑定充值卡");

        // The same deposit card object is put back, now also in state "B", and the page is
        // reopened so the unbind refusal can be checked on its detail screen.
        deposit.state = "B";
        c.cards.add(deposit);
        cards = openCards();
        depositRow(cards).findViewById(R.id.ll_deposit).performClick();
        DepositCardDetailActivity detail = next(cards, DepositCardDetailActivity.class);
        detail.findViewById(R.id.ll_unbindCard).performClick();
        assertTrue(latestDialogText().contains("绑卡正在受理中，不能解绑充值卡！"));
    }

    @Test
    public void withdrawCardIsChangedOnceTheAccountIsEmpty() throws Exception {
        Customer c = server.customer();
        // Without deposit cards, the only thing left to block the change is the account balance.
        c.cards.removeAll(c.cards(Customer.Card.DEPOSIT));
        MyAccountActivity cards = openCards();
        cards.findViewById(R.id.tv_changeCard).performClick();
        // The stub's starting balance is not zero, so the first tap is refused. The second tap on
        // the same page passes once the balance is zeroed, so the balance is checked with the
        // server on each tap, not read when the page opened.
        waitForDialog("您的电子账户尚有余额，请先提现后再变更提现卡");

        c.balance = BigDecimal.ZERO;
        cards.findViewById(R.id.tv_changeCard).performClick();
        final ChangeCardActivity change = ready(next(cards, ChangeCardActivity.class));
        change.newCardNoEdit.setText("9999990000000000000");
        // Moving focus off the field is what starts the card number lookup here. An unsupported
        // number shows the hint text, while a supported one sets `cardType` and hides the hint.
        touchOutside(change, change.newCardNoEdit);
        waitUntil(() -> text(change, R.id.tv_checkHint).startsWith("对不起，暂不支持您的银行卡"));
        change.newCardNoEdit.setText("6222000000009876543");
        touchOutside(change, change.newCardNoEdit);
        // `cardType` "1" is the branch that asks for the phone and an SMS code. The phone field is
        // prefilled with the customer's number.
        waitUntil(() -> "1".equals(change.cardType));
        assertEquals(View.GONE, change.findViewById(R.id.tv_checkHint).getVisibility());
        assertEquals(server.phone(), change.mobilePhoneEdit.getText().toString());
        change.phoneVerifyCodeEdit.setText(sms(server, change, server.phone()));
        change.findViewById(R.id.ll_submitBtn).performClick();

        ChangeCardResultActivity result = next(change, ChangeCardResultActivity.class);
        assertEquals(c.eAccountNo, text(result, R.id.tv_accNo));
        // The old withdraw card is replaced, not kept beside the new one, and the new card starts
        // in state "N".
        assertEquals(1, c.cards.size());
        assertEquals("6222000000009876543", c.cards.get(0).no);
        assertEquals("N", c.cards.get(0).state);
    }

    @Test
    public void ownBankCardReplacesTheWithdrawCardByItsPassword() throws Exception {
        Customer c = server.customer();
        c.cards.removeAll(c.cards(Customer.Card.DEPOSIT));
        c.balance = BigDecimal.ZERO;
        MyAccountActivity cards = openCards();
        cards.findViewById(R.id.tv_changeCard).performClick();
        final ChangeCardActivity change = ready(next(cards, ChangeCardActivity.class));
        change.newCardNoEdit.setText("6231005555566666777");
        touchOutside(change, change.newCardNoEdit);
        // A number beginning like the account's own "6231" card gets `cardType` "0". That branch
        // asks for a card password typed on the keypad instead of an SMS code.
        waitUntil(() -> "0".equals(change.cardType));
        typeOnKeyPad(change.transPwdEdit, "123456");
        change.findViewById(R.id.ll_submitBtn).performClick();
        waitForDialog("银行卡密码错误");
        // The accepted password is the last six digits of the card number typed above
        // (6231005555566666777 → "666777"). "123456" is refused.
        typeOnKeyPad(change.transPwdEdit, "666777");
        change.findViewById(R.id.ll_submitBtn).performClick();

        next(change, ChangeCardResultActivity.class);
        assertEquals("6231005555566666777", c.cards(Customer.Card.WITHDRAW).get(0).no);
        assertEquals(1, c.cards.size());
    }

    @Test
    public void activatingTheWithdrawCardMarksTheAccountActive() throws Exception {
        Customer c = server.customer();
        c.cards.removeAll(c.cards(Customer.Card.DEPOSIT));
        Customer.Card card = c.cards.get(0);
        card.no = "6222000000001234567";
        card.openBankId = "0102";
        card.innerFlag = "1";
        // Turns the only card into an inactive withdraw card: another number and bank id,
        // `innerFlag` "1", `state` "U". The page then shows the activation link.
        card.state = "U";
        MyAccountActivity cards = openCards();
        // `Constant.activatedFlag` is static app state, empty while the card is inactive.
        assertEquals("", Constant.activatedFlag);
        cards.findViewById(R.id.tv_acstate).performClick();
        final UnionCheckActivity check = ready(next(cards, UnionCheckActivity.class));
        ((android.widget.EditText) check.findViewById(R.id.et_phoneVerifyCode)).setText(sms(server, check, server.phone()));
        check.findViewById(R.id.ll_submitBtn).performClick();
        next(check, DepositResultActivity.class);
        // Activation through the SMS check moves the stub card to state "N".
        assertEquals("N", card.state);

        // The flag only reads "Y" after the card page has been loaded again following activation.
        openCards();
        assertEquals("Y", Constant.activatedFlag);
    }
}
