package com.melvitix.jnbankphone.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.melvitix.jnbankphone.BankTestBase;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.http.HttpManager;

import java.lang.reflect.Field;

import org.junit.After;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab of a logged-in customer, and the screens its rows open. */
public abstract class SettingsTestBase extends BankTestBase {

    /** Drops the replies still on their way (a refusal refreshes the form token), so none reaches the next test. */
    @After
    public void dropPendingReplies() throws Exception {
        Field queue = HttpManager.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        ((RequestQueue) queue.get(null)).cancelAll(new RequestQueue.RequestFilter() {
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }

    /** Logs in from the settings tab and waits until the tab shows the real-name state. */
    protected void openSettingsTab() throws Exception {
        resumeMain(logIn(R.id.btn_bottom_3));
        shadowOf(main.get()).clearNextStartedActivities();
        waitUntil(new Condition() {
            public boolean holds() {
                return main.get().findViewById(R.id.tv_active) != null && text(main.get(), R.id.tv_active).length() > 0;
            }
        });
    }

    /** Taps a row of the settings tab; with a dialog button id, answers the question it asks. */
    protected void tapRow(int row, int dialogButton) {
        main.get().findViewById(row).performClick();
        if (dialogButton != 0) {
            ShadowDialog.getLatestDialog().findViewById(dialogButton).performClick();
        }
    }

    /** Waits until the screen starts the next one, creates it, and waits for its form token. */
    protected static <T extends BaseFragmentActivity> T next(final Activity from, Class<T> screen) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(new Condition() {
            public boolean holds() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        final T next = Robolectric.buildActivity(screen, started[0]).setup().get();
        if (next instanceof FromBaseFragmentActivity) {
            waitUntil(new Condition() {
                public boolean holds() {
                    return next.responseText.length() > 0;
                }
            });
        }
        return next;
    }

    /** Creates a screen the way a later visit does, and waits for its form token. */
    protected static <T extends FromBaseFragmentActivity> T open(Class<T> screen) throws Exception {
        final T next = Robolectric.buildActivity(screen).setup().get();
        waitUntil(new Condition() {
            public boolean holds() {
                return next.responseText.length() > 0;
            }
        });
        return next;
    }

    /** Presses a screen's SMS button and waits until the app shows where the code went. */
    protected static String sendSms(View button) throws Exception {
        button.performClick();
        waitForDialog("已发送至");
        return latestDialogText();
    }

    /** A code that is not the one the server sent to this phone. */
    protected String wrongSms(String phone) {
        return "000000".equals(server.lastSms(phone)) ? "111111" : "000000";
    }
}
