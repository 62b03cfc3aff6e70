package com.melvitix.jnbankphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitix.bankstub.BankServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/** Steps the account-opening and card tests share. */
public final class CardSteps {

    private CardSteps() {
    }

    /** Waits until the screen starts another one and returns what it started. */
    public static Intent started(final Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        BankTestBase.waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits until the screen starts the next one, checks which, and creates it. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        Intent intent = started(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Drops the screens started so far (Robolectric keeps one list for the whole app). */
    public static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The texts of every dialog on screen. */
    public static String dialogsText() {
        StringBuilder out = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), out);
            }
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Focuses the card-number field, then touches outside it: the screen asks for the card's bank. */
    public static void touchOutside(Activity activity, View cardField) {
        cardField.requestFocus();
        shadowOf(activity).setCurrentFocus(cardField);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /** Waits until the image shows a bank logo of the stand-in (32 pixels; Volley hands images on after 100 ms). */
    public static void waitForLogo(final ImageView logo) throws Exception {
        BankTestBase.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            return ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 32;
        });
    }

    /** Presses the screen's send-code label and returns the code the server sent to the phone. */
    public static String sms(final BankServer server, Activity activity, final String phone) throws Exception {
        activity.findViewById(R.id.tv_sendSmsCode).performClick();
        BankTestBase.waitUntil(() -> server.lastSms(phone) != null);
        return server.lastSms(phone);
    }
}
