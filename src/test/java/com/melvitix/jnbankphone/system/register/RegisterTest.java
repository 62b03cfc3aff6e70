/*
 * Covers registration and the account-opening bind step. A new phone registers, passes the
 * identity check and trade-password setup, and binds a card. Other tests cover refusals for a
 * known phone, mismatched passwords and a wrong SMS code, and the bind screen reached after a
 * login with no cards, for own-bank and other-bank numbers. cardNo types a number, leaves the
 * field and waits either for the expected hint or, with a null hint, for bindType to be set. In
 * these tests bindType "0" is followed by the card-password path and "1" by the phone and SMS
 * path. What the server stored is read back through server.customer.
 */
package com.melvitix.jnbankphone.system.register;

import static com.melvitix.jnbankphone.CardSteps.sms;
import static com.melvitix.jnbankphone.CardSteps.touchOutside;
import static com.melvitix.jnbankphone.CardSteps.waitForLogo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.melvitix.bankstub.Customer;
import com.melvitix.jnbankphone.BankTestBase;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.system.login.LoginActivity;
import com.melvitix.jnbankphone.util.ApiConstants;
import com.melvitix.jnbankphone.web.NormalWebViewActivity;

import org.junit.Test;

public class RegisterTest extends BankTestBase {

    /**
     * Not registered at the start; the refusal test checks it is still absent afterwards.
     */
    static final String PHONE = "13712345678";

    RegisterActivity openRegister() throws Exception {
        LoginActivity login = openLoginFromTab(R.id.btn_bottom_2);
        login.findViewById(R.id.tv_registerBtn).performClick();
        return ready(next(login, RegisterActivity.class));
    }

    @Test
    public void newPhoneRegistersOpensAccountAndBindsOtherBankCard() throws Exception {
        RegisterActivity register = openRegister();
        register.phoneNumInput.setText(PHONE);
        typeOnKeyPad(register.passwordInput, "abc12345");
        typeOnKeyPad(register.passwordConfirmInput, "abc12345");
        register.phoneVerifyCodeInput.setText(sms(server, register, PHONE));
        register.findViewById(R.id.ll_submitBtn).performClick();

        final IdentityCheckActivity identity = next(register, IdentityCheckActivity.class);
        identity.findViewById(R.id.tv_agreement).performClick();
        NormalWebViewActivity web = next(identity, NormalWebViewActivity.class);
        // The agreement URL arrives as the "WebUrl" extra, and the web view loads it with
        // "&agrementType=1" appended.
        assertEquals(ApiConstants.AGREEMENT_URL, web.getIntent().getStringExtra("WebUrl"));
        assertEquals(ApiConstants.AGREEMENT_URL + "&agrementType=1",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.normal_webView)).getLastLoadedUrl());
        ready(identity);
        identity.idCardEdit.setText("11010119920202345X");
        identity.userNameEdit.setText("李四");
        ((android.widget.CheckBox) identity.findViewById(R.id.cb_anonymity)).setChecked(true);
        // With ID number, name and the checkbox set, the submit row becomes clickable.
        assertTrue(identity.findViewById(R.id.ll_submitBtn).isClickable());
        identity.findViewById(R.id.ll_submitBtn).performClick();

        final TransPwdSettingActivity tradePassword = ready(next(identity, TransPwdSettingActivity.class));
        typeOnKeyPad(tradePassword.transPwdInput, "246810");
        typeOnKeyPad(tradePassword.transPwdConfirmInput, "246810");
        tradePassword.findViewById(R.id.ll_submitBtn).performClick();

        // A card of a bank that confirms at once, checked with a phone that is not the registered one.
        final OpenAccountBindCardActivity bind = ready(next(tradePassword, OpenAccountBindCardActivity.class));
        cardNo(bind, "9999990000000000000", "对不起，暂不支持您的银行卡，请更换其他带有银联标识的借记卡进行操作！");
        bind.bankCardEdit.setText("6222000000001234567");
        touchOutside(bind, bind.bankCardEdit);
        // Waiting for bindType "1" ensures the lookup has ended before the phone fields are used.
        waitUntil(() -> "1".equals(bind.bindType));
        assertEquals(View.GONE, bind.findViewById(R.id.tv_checkHint).getVisibility());
        assertEquals("示例城市银行", text(bind, R.id.tv_bankName));
        bind.mobilePhoneEdit.setText("13900000001");
        bind.phoneVerifyCodeEdit.setText(sms(server, bind, "13900000001"));
        bind.findViewById(R.id.ll_submitBtn).performClick();
        next(bind, DepositOpenSucessActivity.class);

        Customer c = server.customer(PHONE);
        assertEquals("李四", c.name);
        assertEquals("246810", c.tradePassword);
        assertTrue(c.hasAccount());
        // Two cards are stored for the new customer, and the loop checks that each carries the
        // bound number and is active.
        assertEquals(2, c.cards.size());
        for (Customer.Card card : c.cards) {
            assertEquals("6222000000001234567", card.no);
            assertEquals("N", card.state);
        }
    }

    @Test
    public void registerRefusesKnownPhoneMismatchAndWrongCode() throws Exception {
        RegisterActivity register = openRegister();
        register.phoneNumInput.setText(server.phone());
        // For a phone already registered, sending a code is refused by the server.
        register.findViewById(R.id.tv_sendSmsCode).performClick();
        waitForDialog("该手机号码已注册");

        register.phoneNumInput.setText(PHONE);
        typeOnKeyPad(register.passwordInput, "abc12345");
        typeOnKeyPad(register.passwordConfirmInput, "abc123456");
        // The confirmation differs from the password, so submit is refused on screen, and the
        // typed code is never checked.
        register.phoneVerifyCodeInput.setText("123456");
        register.findViewById(R.id.ll_submitBtn).performClick();
        assertTrue(latestDialogText().contains("密码与确认密码不一致"));

        // A wrong code is refused, and the send-code label can be pressed again at once.
        typeOnKeyPad(register.passwordConfirmInput, "abc12345");
        // A real code is requested so the server holds one; the code from wrongSms is then
        // submitted instead.
        sms(server, register, PHONE);
        register.phoneVerifyCodeInput.setText(wrongSms(PHONE));
        register.findViewById(R.id.ll_submitBtn).performClick();
        waitForDialog("短信验证码错误");
        assertCodeCanBeSentAgain((android.widget.TextView) register.findViewById(R.id.tv_sendSmsCode));
        // After all the refusals, no customer exists for PHONE.
        assertEquals(null, server.customer(PHONE));
    }

    /** The seeded customer without cards logs in; the login sends him to bind a card. */
    OpenAccountBindCardActivity bindAfterLogin() throws Exception {
        server.customer().cards.clear();
        return ready(next(logInAndDecline(R.id.btn_bottom_2), OpenAccountBindCardActivity.class));
    }

    void cardNo(final OpenAccountBindCardActivity bind, String no, final String hint) throws Exception {
        bind.bankCardEdit.setText(no);
        touchOutside(bind, bind.bankCardEdit);
        // && binds tighter than ||, so the wait ends when the hint text equals hint, or when hint
        // is null and the lookup has set bindType.
        waitUntil(() -> text(bind, R.id.tv_checkHint).equals(hint) || hint == null && bind.bindType != null);
    }

    @Test
    public void openingBindRefusesUnsupportedCardsAndWrongCardPassword() throws Exception {
        final OpenAccountBindCardActivity bind = bindAfterLogin();
        cardNo(bind, "9999990000000000000", "对不起，暂不支持您的银行卡，请更换其他带有银联标识的借记卡进行操作！");
        // A 16-digit number is refused as a non-debit card, and the submit row stays disabled.
        cardNo(bind, "6222000000001234", "对不起，仅支持借记卡！");
        assertFalse(bind.findViewById(R.id.ll_submitBtn).isClickable());

        cardNo(bind, "6231001234567890123", null);
        assertEquals("0", bind.bindType);
        typeOnKeyPad(bind.transPwdEdit, "111111");
        bind.findViewById(R.id.ll_submitBtn).performClick();
        waitForDialog("银行卡密码错误");
        // A wrong card password leaves the customer without cards.
        assertTrue(server.customer().cards.isEmpty());

        typeOnKeyPad(bind.transPwdEdit, "890123");
        bind.findViewById(R.id.ll_submitBtn).performClick();
        RegisterResultActivity result = next(bind, RegisterResultActivity.class);
        assertEquals("6231 0000 0000 0012 345", text(result, R.id.tv_accNo));
        // The accepted bind stores two cards, the first one active.
        assertEquals(2, server.customer().cards.size());
        assertEquals("N", server.customer().cards.get(0).state);
    }

    @Test
    public void otherBankCardItsBankDoesNotConfirmWaitsForActivation() throws Exception {
        OpenAccountBindCardActivity bind = bindAfterLogin();
        cardNo(bind, "6217000000007654321", null);
        bind.mobilePhoneEdit.setText("13900000002");
        bind.phoneVerifyCodeEdit.setText(sms(server, bind, "13900000002"));
        bind.findViewById(R.id.ll_submitBtn).performClick();

        // A card whose bank does not confirm leads to the check page instead of the success
        // screen.
        final DepositCheckActivity check = next(bind, DepositCheckActivity.class);
        // The card's logo, found through the bound-card list (the stand-in's logos are 32 pixels).
        waitForLogo(check.withdrawBankLogo);
        assertEquals("示例商业银行", text(check, R.id.tv_withdraw_bankNameAdress));
        assertEquals("6217000000007654321", text(check, R.id.tv_withdraw_bankNo));
        check.findViewById(R.id.tv_quryReason).performClick();
        // The reason option opens a dialog.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        for (Customer.Card card : server.customer().cards) {
            assertEquals("U", card.state);
        }
        // Submitting from the check page returns to the main screen.
        check.findViewById(R.id.ll_submitBtn).performClick();
        next(check, com.melvitix.jnbankphone.home.MainActivity.class);
    }
}
