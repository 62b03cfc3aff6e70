/*
 * Drives the forgotten-login-password flow from the login screen against the stub server held by
 * the base class. The three helpers build on each other. openFromLogin reaches the reset screen,
 * openWithSmsSent adds the phone and an SMS code, and validatePhone submits that code to reach the
 * new-password screen. Each test starts from the helper that leaves it at the step it checks. It
 * then asserts both the dialog shown and the password the server holds.
 */
package com.melvitix.jnbankphone.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.melvitix.jnbankphone.BankTestBase;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.system.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ResetLoginPwdTest extends BankTestBase {

    /** Login screen → "forgot password", with the session token of the screen in place. */
    private ResetLoginPwdActivity openFromLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgetpwd).performClick();
        // next takes the reset screen that the click started, and ready waits for its form token
        // before any field is used.
        return ready(next(login, ResetLoginPwdActivity.class));
    }

    /** The customer's phone typed and the SMS code sent, once the screen shows that it went out. */
    private ResetLoginPwdActivity openWithSmsSent() throws Exception {
        ResetLoginPwdActivity reset = openFromLogin();
        reset.phoneEdit.setText(server.phone());
        sendSms(reset.findViewById(R.id.reset_phonecodebn));
        return reset;
    }

    /** Phone, SMS code, next: the new-password screen with its token. */
    private ResetNewLoginPwdActivity validatePhone() throws Exception {
        ResetLoginPwdActivity reset = openWithSmsSent();
        // The code is read from the server's record of the last SMS to that phone, so it is the
        // one that was just sent.
        reset.codeEdit.setText(server.lastSms(server.phone()));
        reset.findViewById(R.id.ll_submitBtn).performClick();
        return ready(next(reset, ResetNewLoginPwdActivity.class));
    }

    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() throws Exception {
        String old = server.loginPassword();
        ResetNewLoginPwdActivity newPwd = validatePhone();
        typeOnKeyPad(newPwd.newPwdInput, "newpass88");
        typeOnKeyPad(newPwd.confirmPwdInput, "newpass88");
        newPwd.findViewById(R.id.ll_submitBtn).performClick();
        ResetLLoginPwdSuccessActivity done = next(newPwd, ResetLLoginPwdSuccessActivity.class);
        // The success screen alone is not enough: the server must now hold the new password.
        assertEquals("newpass88", server.loginPassword());
        assertEquals("忘记密码", text(done, R.id.head_title));

        done.findViewById(R.id.ll_qury).performClick();
        LoginActivity login = next(done, LoginActivity.class);
        // The old password must now be refused by the server and leave no session.
        submitLogin(login, server.userName(), old, null);
        waitForDialog("用户名或登录密码错误");
        assertFalse(server.isLoggedIn("latest"));
        submitLogin(login, server.userName(), "newpass88", null);
        // The dialog built from the gesture string resource marks a login that went through, after
        // which the session exists.
        waitForDialog(login.getString(R.string.gestrue));
        assertTrue(server.isLoggedIn("latest"));
    }

    @Test
    public void unknownPhoneOrWrongSmsCodeIsRefused() throws Exception {
        ResetLoginPwdActivity reset = openFromLogin();
        reset.phoneEdit.setText("13900000000");
        // This is a plain click rather than sendSms, since no code should go out for a number the
        // server does not know.
        reset.findViewById(R.id.reset_phonecodebn).performClick();
        waitForDialog("该手机号码未注册");
        assertNull(server.lastSms("13900000000"));

        // The number stays locked once sent, so the user comes back to the screen.
        reset = openWithSmsSent();
        reset.codeEdit.setText(wrongSms(server.phone()));
        reset.findViewById(R.id.ll_submitBtn).performClick();
        waitForDialog("短信验证码错误");
        // A refused code must leave the user on this screen, with no next screen started.
        assertNull(shadowOf(reset).getNextStartedActivity());
        // A new code can be asked for at once.
        assertTrue(reset.findViewById(R.id.reset_phonecodebn).isClickable());
    }

    @Test
    public void newPasswordTooShortOrNotRepeatedIsRefused() throws Exception {
        String old = server.loginPassword();
        ResetNewLoginPwdActivity newPwd = validatePhone();
        typeOnKeyPad(newPwd.newPwdInput, "abc12");
        typeOnKeyPad(newPwd.confirmPwdInput, "abc12");
        newPwd.findViewById(R.id.ll_submitBtn).performClick();
        // Five characters fail the screen's own length check, so the dialog is read at once rather
        // than waited for.
        assertTrue(latestDialogText().contains("新登录密码长度不符！"));

        typeOnKeyPad(newPwd.newPwdInput, "newpass88");
        typeOnKeyPad(newPwd.confirmPwdInput, "newpass99");
        newPwd.findViewById(R.id.ll_submitBtn).performClick();
        // Both passwords pass the length check but differ, so the mismatch dialog is awaited.
        waitForDialog("两次输入的密码不一致");
        // Neither refusal may touch the password the server holds.
        assertEquals(old, server.loginPassword());
    }
}
