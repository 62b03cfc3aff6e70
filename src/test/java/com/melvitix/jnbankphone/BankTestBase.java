package com.melvitix.jnbankphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitix.bankstub.BankServer;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.http.HttpRequestManager;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.system.login.LoginActivity;
import com.melvitix.jnbankphone.util.ApiConstants;
import com.melvitix.jnbankphone.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts the bank-server stand-in and points the app at it; helpers to wait for its replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class BankTestBase {

    protected BankServer server;
    protected ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);

    @Before
    public void startServer() throws Exception {
        server = BankServer.start();
        pointAppAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
        // A loading dialog left showing keeps its real-time timeout timer, which would fire into a later test.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /** The host's part: the app's server address and its static session state. */
    public static void pointAppAt(BankServer server) {
        ApiConstants.BASE_URL = server.baseUrl();
        ApiConstants.TLOGO_URL = server.baseUrl() + "img/";
        ApiConstants.WLOGO_URL = server.baseUrl() + "img/";
        ApiConstants.ADVERT_URL = server.baseUrl() + "img/";
        Constant.params.clear();
        HttpRequestManager.COOKIE_HEADER = "";
    }

    /** Runs the main looper until the condition holds (the replies arrive from Volley's threads). */
    public static void waitUntil(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the launcher's splash, then creates the screen it starts. */
    public static <T extends Activity> T passSplash(Class<T> screen) throws Exception {
        return next(Robolectric.buildActivity(
                com.melvitix.jnbankphone.system.welcome.WelcomeActivity.class).setup().get(), screen);
    }

    /** Waits until the newest start recorded (one list for the whole app) is of this screen class, and takes its intent; earlier starts are passed over. */
    public static Intent started(final Activity from, final Class<?> screen) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null
                && screen.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits until the app starts a screen of this class (see started) and creates it. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** Waits until the screen holds the form token it asks the server for when it opens. */
    public static <T extends BaseFragmentActivity> T ready(final T screen) throws Exception {
        waitUntil(() -> screen.responseText.length() > 0);
        return screen;
    }

    /** Waits until the list holds this many rows. */
    public static void rows(final ListView list, final int count) throws Exception {
        waitUntil(() -> list.getAdapter().getCount() == count);
    }

    /** The user scrolls the list to its last row and lets go. */
    public static void scrollToEnd(ListView list) {
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        int rows = list.getAdapter().getCount();
        listener.onScroll(list, 0, rows, rows);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Waits until the text view shows something, and returns it. */
    public static String shown(final Activity screen, final int id) throws Exception {
        waitUntil(() -> text(screen, id).length() > 0);
        return text(screen, id);
    }

    /** The text of the newest dialog on screen, or "" when none shows. */
    public static String latestDialogText() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Types digits and lowercase letters on the app's key pad: opens it with a tap on the field, presses the keys, then confirm. */
    public static void typeOnKeyPad(com.melvitix.inputview.SecurityEditText field, String text) throws Exception {
        field.performClick();
        java.lang.reflect.Field keys = com.melvitix.inputview.SecurityEditText.class.getDeclaredField("keyView");
        keys.setAccessible(true);
        View pad = (View) keys.get(field);
        String letters = "qwertyuiopasdfghjklzxcvbnm";
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c)) {
                pad.findViewById(100 + c - '0').performClick();
            } else {
                pad.findViewById(112 + letters.indexOf(c)).performClick();
            }
        }
        pad.findViewById(111).performClick();
    }

    /** The account or settings tab, pressed while logged out, opens the login screen; the starts so far are dropped. */
    public LoginActivity openLoginFromTab(int tab) throws Exception {
        main.setup().get().findViewById(tab).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        shadowOf(main.get()).clearNextStartedActivities();
        main.pause().stop();
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Logs the seeded customer in from the tab and declines the gesture prompt; returns the login screen. */
    public LoginActivity logInAndDecline(int tab) throws Exception {
        LoginActivity login = openLoginFromTab(tab);
        submitLogin(login, server.userName(), server.loginPassword(), null);
        waitForDialog(login.getString(R.string.gestrue));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        return login;
    }

    /** Logs in and declines the gesture prompt; returns the intent that brings the main screen back. */
    public Intent logIn(int tab) throws Exception {
        return shadowOf(logInAndDecline(tab)).getNextStartedActivity();
    }

    /** MainActivity is single-task: the waiting instance takes the intent and resumes. */
    public void resumeMain(Intent intent) {
        main.newIntent(intent).restart().start().resume();
    }

    /** Logs the seeded customer in from the account tab and waits until the tab shows the balance. */
    public MainActivity logInToAccountTab() throws Exception {
        resumeMain(logIn(R.id.btn_bottom_2));
        waitUntil(new Condition() {
            public boolean holds() {
                return main.get().findViewById(R.id.tv_qbalance) != null && text(main.get(), R.id.tv_qbalance)
                        .equals(new java.text.DecimalFormat("#,##0.00").format(server.customer().balance));
            }
        });
        return main.get();
    }

    /** Presses a screen's SMS button and waits until the app shows where the code went. */
    public static String sendSms(View button) throws Exception {
        button.performClick();
        waitForDialog("已发送至");
        return latestDialogText();
    }

    /** A code that is not the one the server sent to this phone. */
    public String wrongSms(String phone) {
        return "000000".equals(server.lastSms(phone)) ? "111111" : "000000";
    }

    /** After a refusal the SMS button no longer counts down, so a new code can be asked for. */
    public static void assertCodeCanBeSentAgain(TextView button) {
        assertEquals("获取动态码", button.getText().toString());
        assertTrue(button.isClickable());
    }

    /** Waits until a dialog on screen shows the text. */
    public static void waitForDialog(final String text) throws Exception {
        waitUntil(new Condition() {
            public boolean holds() {
                return latestDialogText().contains(text);
            }
        });
    }

    /**
     * Waits for the login screen's new captcha (its image shown, the code field cleared), types the
     * form with the server's code unless another is given, and presses login.
     */
    public void submitLogin(final LoginActivity login, String user,
            String password, String captcha) throws Exception {
        waitUntil(new Condition() {
            public boolean holds() {
                return login.verifyCodeImage.getDrawable() != null && login.verifyCodeInput.length() == 0;
            }
        });
        login.usernameInput.setText(user);
        typeOnKeyPad(login.passwordInput, password);
        login.verifyCodeInput.setText(captcha != null ? captcha : server.captcha("latest"));
        login.findViewById(R.id.ll_submitBtn).performClick();
    }
}
