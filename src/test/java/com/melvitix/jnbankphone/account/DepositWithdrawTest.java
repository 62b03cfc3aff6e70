/*
 * Drives the account tab's deposit and withdrawal screens against the bank server, checking both
 * what the screens show and the customer record the server keeps. Each test changes the server's
 * customer before or between taps to steer the app into one branch: another bank's withdrawal
 * card, refused amounts, the precheck dialogs, or an own-bank deposit card that pays with its card
 * password. typeAmount and fill are shared by every flow, and deposit is the whole path from the
 * account tab to the deposit result screen.
 */
package com.melvitix.jnbankphone.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvitix.bankstub.Customer;
import com.melvitix.inputview.SecurityEditText;
import com.melvitix.jnbankphone.BankTestBase;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.account.identification.RealNameIdentificationActivity;
import com.melvitix.jnbankphone.card.WithdrowActivity;
import com.melvitix.jnbankphone.card.WithdrowResultActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.home.TransDetailTest;
import com.melvitix.jnbankphone.product.fund.TransDetailActivity;
import com.melvitix.jnbankphone.web.NormalWebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

public class DepositWithdrawTest extends BankTestBase {

    /** Types the amount over what the field holds, key by key, as the amount field's formatter expects. */
    public static void typeAmount(Activity form, String amount) {
        EditText field = (EditText) form.findViewById(R.id.et_amount);
        // With the cursor at the end, replacing everything leaves it after the new first key, so
        // getSelectionEnd points where each next key goes; for 1000.50 the field gets 1, then 0,
        // 0, 0, ., 5 and 0.
        field.setSelection(field.length());
        field.getText().replace(0, field.length(), amount.substring(0, 1));
        for (char key : amount.substring(1).toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(key));
        }
    }

    /** Types the amount, asks for the SMS code and types it, then the password on the key pad. */
    public void fill(Activity form, String amount, int passwordId, String password) throws Exception {
        typeAmount(form, amount);
        sendSms(form.findViewById(R.id.tv_sendSmsCode));
        ((TextView) form.findViewById(R.id.et_phoneVerifyCode)).setText(server.lastSms(server.phone()));
        typeOnKeyPad((SecurityEditText) form.findViewById(passwordId), password);
    }

    /** Account tab → deposit from the other-bank card, agreeing to the collection agreement. */
    public DepositResultActivity deposit(String amount) throws Exception {
        logInToAccountTab().findViewById(R.id.iv_deposit).performClick();
        DepositActivity form = ready(next(main.get(), DepositActivity.class));
        assertEquals("6222000000000054321/张小明",
                ((Spinner) form.findViewById(R.id.sp_virtualAcNo)).getSelectedItem());
        // A deposit from another bank's card asks for the trade password; the own-bank test below
        // expects the card-password label instead.
        assertEquals("交易密码", text(form, R.id.tv_password));
        form.findViewById(R.id.tv_agreement).performClick();
        assertEquals("3", started(form, NormalWebViewActivity.class).getStringExtra("agrementType"));
        fill(form, amount, R.id.et_password, server.tradePassword());
        // Even with every field filled, submit stays off until the anonymity box is ticked on the
        // next line.
        assertFalse(form.findViewById(R.id.ll_submitBtn).isClickable());
        form.findViewById(R.id.cb_anonymity).performClick();
        form.findViewById(R.id.ll_submitBtn).performClick();
        return next(form, DepositResultActivity.class);
    }

    @Test
    public void depositThenWithdrawMoveTheBalanceAndShowInTheDetails() throws Exception {
        DepositResultActivity deposited = deposit("1000.50");
        assertEquals("1,000.50元", text(deposited, R.id.tv_depositMoney));
        // The account held 5000.00 before, so 5000.00 + 1000.50 shows as 6,000.50 on screen and as
        // 6000.50 in the server balance.
        assertEquals("6,000.50元", shown(deposited, R.id.tv_avalebleMoney));
        Customer c = server.customer();
        assertEquals(new BigDecimal("6000.50"), c.balance);
        assertTrue(c.cards(Customer.Card.DEPOSIT).get(0).protocolSigned);

        main.get().findViewById(R.id.iv_withdraw).performClick();
        WithdrowActivity form = ready(next(main.get(), WithdrowActivity.class));
        assertEquals("6,000.50元", shown(form, R.id.tv_balance));
        assertEquals("6231 0000 0000 0067 890", shown(form, R.id.tv_inAccount));
        // Here the branch row is hidden; the next test shows it once the withdrawal card's
        // innerFlag is set to 1.
        assertEquals(View.GONE, form.findViewById(R.id.ll_line1).getVisibility());
        fill(form, "600", R.id.et_transPassword, server.tradePassword());
        form.findViewById(R.id.ll_submitBtn).performClick();
        WithdrowResultActivity done = next(form, WithdrowResultActivity.class);
        assertEquals("恭喜您,资金提现成功！", text(done, R.id.tv_sucess_hint));
        assertEquals("600.00元", text(done, R.id.tv_withdrawMoney));
        assertEquals("5,400.50元", shown(done, R.id.tv_avalebleMoney));
        // 6000.50 − 600 = 5400.50; the history now has two entries, and entry 1, the withdrawal,
        // names the withdrawal card.
        assertEquals(new BigDecimal("5400.50"), c.balance);
        assertEquals(2, c.history.size());
        assertEquals("6231000000000067890", c.history.get(1).cardNo);

        // The main header's "more" shows today's details: the withdrawal on top, then the deposit.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.head_more).getVisibility());
        main.get().findViewById(R.id.head_more).performClick();
        TransDetailActivity details = next(main.get(), TransDetailActivity.class);
        ListView list = (ListView) details.findViewById(R.id.lv_transDetailList);
        rows(list, 2);
        assertEquals("提现 -600.00 ", TransDetailTest.row(list, 0));
        assertEquals("充值 +1,000.50 ", TransDetailTest.row(list, 1));
    }

    @Test
    public void otherBankWithdrawalNamesABranchAndMoreThanTheBalanceIsRefused() throws Exception {
        Customer c = server.customer();
        Customer.Card card = c.cards(Customer.Card.WITHDRAW).get(0);
        // With innerFlag 1 plus a bank id and name, the app treats the withdrawal card as another
        // bank's, which brings up the branch row and the card's bank name.
        card.innerFlag = "1";
        card.openBankId = "0102";
        card.bankName = "示例城市银行";
        logInToAccountTab().findViewById(R.id.iv_withdraw).performClick();
        final WithdrowActivity form = ready(next(main.get(), WithdrowActivity.class));
        shown(form, R.id.tv_balance);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_line1).getVisibility());
        assertEquals("示例城市银行", text(form, R.id.tv_loanUseValue));

        form.findViewById(R.id.tv_chooseBankName).performClick();
        ((TextView) form.findViewById(R.id.et_search)).setText("北京");
        form.findViewById(R.id.tv_search).performClick();
        // Taps the branch field on every poll, because a tap before the branch query has answered
        // opens nothing; the loop ends once a popup window exists.
        waitUntil(new Condition() {
            public boolean holds() {
                // the branch list opens once BankInfoListQuery.do has answered
                form.findViewById(R.id.tv_loanUseValue1).performClick();
                return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
            }
        });
        ListView branches = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, branches.getCount());
        branches.performItemClick(null, 1, 1);
        assertEquals("示例城市银行北京海淀支行", text(form, R.id.tv_loanUseValue1));

        // An amount of 0 is refused with a dialog that is checked at once, with no wait.
        fill(form, "0", R.id.et_transPassword, server.tradePassword());
        form.findViewById(R.id.ll_submitBtn).performClick();
        assertTrue(latestDialogText().contains("提现金额要大于0哦，请重新输入!"));
        // 5000.01 is 0.01 over the 5000.00 balance, so a refusal dialog comes back and the balance
        // stays untouched.
        typeAmount(form, "5000.01");
        form.findViewById(R.id.ll_submitBtn).performClick();
        waitForDialog("账户可用余额不足");
        assertEquals(new BigDecimal("5000.00"), c.balance);

        // Fills the whole form again, including a newly sent SMS code, before the bank choice is
        // tried.
        fill(form, "5000", R.id.et_transPassword, server.tradePassword());
        // Another bank than the card's is refused; the bank picks keep the branch picked above.
        form.findViewById(R.id.tv_loanUseValue).performClick();
        ListView banks = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 2 is a bank other than the card's, so submit is refused with a dialog; position
        // 1 then picks the card's own bank and the withdrawal goes through.
        banks.performItemClick(null, 2, 2);
        form.findViewById(R.id.ll_submitBtn).performClick();
        assertTrue(latestDialogText().contains("您绑定的是示例城市银行卡不能选择别的银行进行提现"));
        banks.performItemClick(null, 1, 1);
        form.findViewById(R.id.ll_submitBtn).performClick();
        WithdrowResultActivity done = next(form, WithdrowResultActivity.class);
        assertEquals("恭喜您,资金提现成功,入账有延迟,请注意银行卡账户余额变化!", text(done, R.id.tv_sucess_hint));
        // 5000.00 − 5000 leaves 0.00, and the hint for another bank's card warns that the credit
        // is delayed.
        assertEquals("0.00元", shown(done, R.id.tv_avalebleMoney));
        assertEquals(BigDecimal.ZERO.setScale(2), c.balance);
    }

    @Test
    public void prechecksLeadToBindingActivationOrRealName() throws Exception {
        MainActivity tab = logInToAccountTab();
        Customer c = server.customer();
        // Each change below makes just one check fail, in the order the app meets them: an empty
        // identity state opens real-name identification, F is under review, S with a zero balance
        // hits the balance check, then a withdrawal card in state B, and finally no withdrawal
        // card at all.
        c.uploadIdentity = "";
        tab.findViewById(R.id.iv_withdraw).performClick();
        started(tab, RealNameIdentificationActivity.class);
        c.uploadIdentity = "F";
        tab.findViewById(R.id.iv_withdraw).performClick();
        waitForDialog("您的实名认证正在审核中，暂不能提现");
        c.uploadIdentity = "S";
        c.balance = BigDecimal.ZERO;
        tab.findViewById(R.id.iv_withdraw).performClick();
        waitForDialog("您的电子账户余额为0，暂不能提现");
        c.cards(Customer.Card.WITHDRAW).get(0).state = "B";
        tab.findViewById(R.id.iv_withdraw).performClick();
        waitForDialog("亲，请到我的银行卡页面激活提现卡后再进行提现操作哦!");
        c.cards.remove(c.cards(Customer.Card.WITHDRAW).get(0));
        tab.findViewById(R.id.iv_withdraw).performClick();
        waitForDialog("亲，您还没有绑定提现卡,请先绑定提现卡!");

        // With the withdrawal card gone, index 0 holds the remaining card; state U and then an
        // empty card list lead the deposit button to its two dialogs.
        c.cards.get(0).state = "U";
        tab.findViewById(R.id.iv_deposit).performClick();
        waitForDialog("亲，请到我的银行卡页面激活充值卡后再进行提现操作哦!");
        c.cards.clear();
        tab.findViewById(R.id.iv_deposit).performClick();
        waitForDialog("亲，您还没有绑定充值卡,请先绑定充值卡！");
    }

    @Test
    public void ownBankCardPaysWithItsCardPasswordAfterTheFormChecks() throws Exception {
        Customer c = server.customer();
        // Replaces card 1 with a deposit card built here, with its own PIN 246810; with it the
        // form asks for the card password and hides the anonymity row.
        Customer.Card own = new Customer.Card(Customer.Card.DEPOSIT, "6231000000000099999", c.name,
                "示例农商银行", "9998", "bank9998.png", "0", "3");
        own.pin = "246810";
        c.cards.set(1, own);
        logInToAccountTab().findViewById(R.id.iv_deposit).performClick();
        DepositActivity form = ready(next(main.get(), DepositActivity.class));
        assertEquals("银行卡密码", text(form, R.id.tv_password));
        assertEquals(View.GONE, form.findViewById(R.id.ll_anonymity).getVisibility());

        // A four-digit password and a zero amount: with no anonymity box, submit is already
        // clickable, and the form refuses first the amount, then the password length.
        fill(form, "0", R.id.et_password, "2468");
        assertTrue(form.findViewById(R.id.ll_submitBtn).isClickable());
        form.findViewById(R.id.ll_submitBtn).performClick();
        assertTrue(latestDialogText().contains("充值金额要大于0哦，请重新输入!"));
        typeAmount(form, "200");
        form.findViewById(R.id.ll_submitBtn).performClick();
        assertTrue(latestDialogText().contains("交易密码长度不符!"));
        // The six-digit trade password passes the length check but is not the card's PIN, so the
        // server refuses it and the balance stays 5000.00.
        typeOnKeyPad(form.passwordInput, server.tradePassword());
        form.findViewById(R.id.ll_submitBtn).performClick();
        waitForDialog("银行卡密码错误");
        assertEquals(new BigDecimal("5000.00"), c.balance);

        fill(form, "200", R.id.et_password, "246810");
        form.findViewById(R.id.ll_submitBtn).performClick();
        // 5000.00 + 200 = 5200.00, and the history records the own card's number.
        assertEquals("5,200.00元", shown(next(form, DepositResultActivity.class), R.id.tv_avalebleMoney));
        assertEquals(own.no, c.history.get(0).cardNo);
    }
}
