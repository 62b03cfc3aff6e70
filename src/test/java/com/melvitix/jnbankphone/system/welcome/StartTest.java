/*
 * Robolectric tests of the app's start: each sets what the test server will answer, launches
 * MainActivity (through the splash or directly), waits for asynchronous replies to reach the
 * views, then checks the home tab's figures, banners, notice ticker, tab switching and update
 * prompt.
 */
package com.melvitix.jnbankphone.system.welcome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melvitix.jnbankphone.BankTestBase;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.Constant;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends BankTestBase {

    @Test
    public void splashLeadsToHomeTabWithServerFigures() throws Exception {
        // Set before launching so that the first home-tab request already gets these values.
        server.fundYield = "3.2100";
        server.rates.put("M0060", "4.5000");
        server.newsTitles.set(0, "新的公告");
        final MainActivity main = passSplash(MainActivity.class);
        // Polls until both the yield text and the banner adapter exist; checking getCount earlier
        // could hit a null adapter.
        waitUntil(new Condition() {
            public boolean holds() {
                return text(main, R.id.tv_weekendrate).equals("3.2100%")
                        && ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter() != null;
            }
        });
        assertEquals("我要赚钱", text(main, R.id.head_title));
        assertEquals("4.5000%", text(main, R.id.tv_rate));
        // One banner page for each advert the server lists.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());
        // The notices scroll in one by one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("新的公告", text(main, R.id.tv_adertInfor));
    }

    @Test
    public void bottomTabsSwitchPages() throws Exception {
        // Skips the splash and the server wait, since only local tab switching is checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_bottom_1).performClick();
        // Runs the tasks posted by the click so the page swap is done before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("优惠活动", text(main, R.id.head_title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_bottom_1_selected).getVisibility());
        main.findViewById(R.id.btn_bottom_0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我要赚钱", text(main, R.id.head_title));
        assertEquals(View.GONE, main.findViewById(R.id.btn_bottom_1_selected).getVisibility());
    }

    @Test
    public void newerServerVersionOffersTheUpdateOnce() throws Exception {
        // The counter is static and outlives a single test, so it is reset to start from a known
        // state.
        Constant.versionCheckCount = 0;
        server.setServerVersion(99, "9.9", false, "修复若干问题");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The version query is asynchronous, so the dialog appears only some time after setup.
        waitUntil(new Condition() {
            public boolean holds() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        ShadowAlertDialog prompt = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("9.9", prompt.getTitle().toString());
        assertEquals("修复若干问题", prompt.getMessage().toString());
    }
}
