package com.melvitix.jnbankphone.account;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.melvitix.jnbankphone.BankTestBase;
import com.melvitix.jnbankphone.R;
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

    /** Creates a screen the way a later visit does, and waits for its form token. */
    protected static <T extends FromBaseFragmentActivity> T open(Class<T> screen) throws Exception {
        return ready(Robolectric.buildActivity(screen).setup().get());
    }
}
