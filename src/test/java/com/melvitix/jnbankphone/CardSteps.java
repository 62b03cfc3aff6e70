package com.melvitix.jnbankphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.melvitix.bankstub.BankServer;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/** Steps the account-opening and card tests share. */
public final class CardSteps {

    private CardSteps() {
    }

    /** The texts of every dialog on screen. */
    public static String dialogsText() {
        StringBuilder out = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                BankTestBase.collect(dialog.getWindow().getDecorView(), out);
            }
        }
        return out.toString();
    }

    /** The deposit card's row of the card page, laid out. */
    public static View depositRow(Activity cards) throws Exception {
        final ListView list = (ListView) cards.findViewById(R.id.lv_addCardList);
        BankTestBase.waitUntil(() -> list.getAdapter().getCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getChildAt(0);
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
