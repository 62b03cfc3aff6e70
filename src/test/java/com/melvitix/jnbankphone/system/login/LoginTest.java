/*
 * Covers password login from the bottom tabs: a good login that lands on the account tab and
 * remembers the user name, refusals for a wrong captcha or password, the submit row's enabling
 * rule and the short-password check, an expired session on the settings tab, and the exit prompt
 * on Back. logIn returns the intent for the main screen without showing it, and resumeMain opens
 * it later. This lets a test change server state, such as expiring the session, in between.
 */
package com.melvitix.jnbankphone.system.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.melvitix.jnbankphone.BankTestBase;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.home.AccountFragment;
import com.melvitix.jnbankphone.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

public class LoginTest extends BankTestBase {

    @Test
    public void accountTabLogsInReachesAccountAndRemembersUser() throws Exception {
        resumeMain(logIn(R.id.btn_bottom_2));
        assertTrue(server.isLoggedIn("latest"));
        // The balance view exists only once the account fragment is attached, so the condition
        // tests it for null before reading its text.
        waitUntil(new Condition() {
            public boolean holds() {
                return main.get().findViewById(R.id.tv_qbalance) != null
                        && text(main.get(), R.id.tv_qbalance).equals("5,000.00");
            }
        });
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.main) instanceof AccountFragment);
        assertEquals("6231 0000 0000 0012 345", text(main.get(), R.id.tv_accNo));

        // The next login screen shows the user name typed last time.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A login screen built from scratch fills the user name field with the name used in the
        // login above.
        assertEquals(server.userName(), again.usernameInput.getText().toString());
    }

    @Test
    public void wrongCaptchaOrPasswordIsShownAndCaptchaRenewed() throws Exception {
        LoginActivity login = openLoginFromTab(R.id.btn_bottom_2);
        // A fixed wrong captcha makes the server answer with the captcha error.
        submitLogin(login, server.userName(), server.loginPassword(), "00000");
        waitForDialog("验证码错误，请重新输入");
        // submitLogin now waits for the new captcha image, which clears the typed code.

        submitLogin(login, server.userName(), "wrong1234", null);
        waitForDialog("用户名或登录密码错误");
        assertFalse(server.isLoggedIn("latest"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldsKeepLoginOffAndShortPasswordIsRefused() throws Exception {
        LoginActivity login = openLoginFromTab(R.id.btn_bottom_2);
        login.usernameInput.setText(server.userName());
        // The submit row is clickable only when user name, password and verify code are all
        // filled; two of the three are not enough.
        assertFalse(login.findViewById(R.id.ll_submitBtn).isClickable());
        typeOnKeyPad(login.passwordInput, "abc123");
        assertFalse(login.findViewById(R.id.ll_submitBtn).isClickable());
        login.verifyCodeInput.setText("1234");
        assertTrue(login.findViewById(R.id.ll_submitBtn).isClickable());

        // The six-character password passes the enabling rule but is refused on submit for being
        // under eight characters, and no login reaches the server.
        login.findViewById(R.id.ll_submitBtn).performClick();
        assertTrue(latestDialogText().contains("Hi,登录密码至少需要八位！"));
        assertFalse(server.isLoggedIn("latest"));
    }

    @Test
    public void expiredSessionOnSettingsTabClearsLoginAndLeadsToLoginScreen() throws Exception {
        Intent toMain = logIn(R.id.btn_bottom_3);
        // The session expires on the server between login and showing the main screen, so the
        // settings tab meets the timeout.
        server.expireSession("latest");
        resumeMain(toMain);
        waitForDialog(main.get().getString(R.string.timeoutHint));
        // The timeout clears the busy flag, and the dialog's back option then leads to login.
        assertFalse(main.get().constant.isBusy());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_back).performClick();
        started(main.get(), LoginActivity.class);
    }

    @Test
    public void backOnMainAsksBeforeLeaving() throws Exception {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.setup().get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(latestDialogText().contains("确定要退出客户端吗？"));
        // Cancelling keeps the main screen open; a second Back with the confirm option finishes it
        // and kills the process.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        assertFalse(main.get().isFinishing());

        main.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_setting).performClick();
        assertTrue(main.get().isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
