/*
 * Robolectric tests for the sliding side menu of `MainActivity`, logged out and logged in. `swipe`
 * feeds a down-move-up gesture into the menu view, and both helpers idle the main looper so the
 * results can be asserted at once. Logged out, most rows lead to login, while About and download
 * open their own screens. Logged in, rows swap the fragment in `R.id.main`, and logging out clears
 * the stub's session and restarts the home screen.
 */
package com.melvitix.jnbankphone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvitix.jnbankphone.BankTestBase;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.system.AboutActivity;
import com.melvitix.jnbankphone.system.CodeActivity;
import com.melvitix.jnbankphone.system.login.LoginActivity;
import com.melvitix.jnbankphone.util.sldingmenu.SlidingMenu;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SideMenuTest extends BankTestBase {

    /** A finger put down at fromX, moved to toX and lifted, across the middle of the screen. */
    static void swipe(MainActivity home, float fromX, float toX) {
        View menu = home.findViewById(R.id.slidingmenumain);
        long t = SystemClock.uptimeMillis();
        // The gesture runs along the vertical middle of the menu view, so only the x values decide
        // whether it counts as an edge swipe.
        float y = menu.getHeight() / 2f;
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // Move and up events are stamped 50 ms and 100 ms after the down event, giving the menu a
        // finished gesture within one call.
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
        // Idling the main looper runs the menu's posted work, so `isMenuShowing()` reflects the
        // gesture straight after `swipe` returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pick(Activity home, int row) {
        home.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(MainActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.main);
    }

    @Test
    public void swipeOpensMenuWhoseRowsAskForLoginOrOpenAboutAndDownload() throws Exception {
        MainActivity home = passSplash(MainActivity.class);
        SlidingMenu menu = home.slidingMenu;
        // A swipe starting at x=200 does not open the menu, while one starting at the edge (x=5)
        // does.
        swipe(home, 200, 300);
        assertFalse(menu.isMenuShowing());
        swipe(home, 5, 150);
        assertTrue(menu.isMenuShowing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_unloginArea).getVisibility());
        assertEquals("立即登录", text(home, R.id.tv_exit_or_entry));
        // A down and up at the same point (300 → 300) closes the open menu.
        swipe(home, 300, 300);
        assertFalse(menu.isMenuShowing());

        // Logged out, each of these four rows starts the login screen instead of its own content.
        for (int row : new int[] {R.id.ll_accountDetail, R.id.ll_transDetail, R.id.ll_setting, R.id.ll_exit}) {
            pick(home, row);
            started(home, LoginActivity.class);
        }
        pick(home, R.id.ll_aboutUs);
        started(home, AboutActivity.class);
        pick(home, R.id.ll_download);
        Activity code = next(home, CodeActivity.class);
        assertEquals("客户端下载", text(code, R.id.head_title));
        // Takes the layout inside the content frame and checks that its second child image
        // actually has a drawable set.
        ViewGroup page = (ViewGroup) ((ViewGroup) code.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(((ImageView) page.getChildAt(1)).getDrawable());
    }

    @Test
    public void loggedInMenuShowsCustomerAndOpensAccountDetailsSettingsAndLogsOut() throws Exception {
        MainActivity home = logInToAccountTab();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_loginArea).getVisibility());
        // The welcome text ends with the customer's name after a full-width comma.
        assertTrue(text(home, R.id.tv_welcomeInfo).endsWith("，张小明"));
        assertEquals("6231 0000 0000 0012 345", text(home, R.id.tv_virtualAcNo));
        assertEquals("2024-01-02 09:30:00", text(home, R.id.tv_lastLoginTime));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_identification).getVisibility());
        assertEquals("退出登录", text(home, R.id.tv_exit_or_entry));

        swipe(home, 5, 150);
        pick(home, R.id.ll_transDetail);
        assertTrue(shown(home) instanceof TransDetailFragment);
        // Picking a row both swaps the fragment in `R.id.main` and closes the menu.
        assertFalse(home.slidingMenu.isMenuShowing());
        pick(home, R.id.ll_setting);
        assertTrue(shown(home) instanceof SettingFragment);
        pick(home, R.id.ll_accountDetail);
        assertTrue(shown(home) instanceof AccountFragment);
        // The tab's account reply is in before the logout below empties the session it fills.
        waitUntil(() -> text(shown(home).getView(), R.id.tv_qbalance).length() > 0);

        pick(home, R.id.ll_exit);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认退出登录？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The server is checked only once the app is no longer busy, because logout completes in
        // the background after the confirm tap.
        waitUntil(() -> !home.constant.isBusy());
        assertFalse(server.isLoggedIn("latest"));
        started(home, MainActivity.class);
    }
}
