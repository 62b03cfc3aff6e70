/*
 * Walks the launcher through its splash to the home screen and waits until the fund yield has text
 * and the banner pager has an adapter. It then prints what the home screen shows, and collects the
 * rotating notice line by idling the main looper.
 */
package com.melvitix.jnbankphone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.melvitix.jnbankphone.home.MainActivity;

import java.time.Duration;

import org.junit.Test;

/** The start: the launcher's splash, then the home tab as the bank-server stand-in fills it. */
public class StartExample extends BankTestBase {

    @Test
    public void start() throws Exception {
        final MainActivity main = passSplash(MainActivity.class);
        waitUntil(new Condition() {
            public boolean holds() {
                return text(main, R.id.tv_weekendrate).length() > 0
                        && ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter() != null;
            }
        });
        System.out.println("Server: " + server.baseUrl());
        System.out.println("Screen: " + main.getClass().getSimpleName() + ", title " + text(main, R.id.head_title));
        System.out.println("优利存 rate: " + text(main, R.id.tv_rate));
        System.out.println("Fund " + text(main, R.id.tv_fundcode) + " seven-day yield: " + text(main, R.id.tv_weekendrate));
        System.out.println("Banner pages: " + ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());
        java.util.Set<String> notices = new java.util.LinkedHashSet<String>();
        // Runs at most 60 half-second idles, which is 30 seconds of looper time, and stops early
        // once it has seen as many distinct notices as the server has news titles; the linked set
        // drops repeats and keeps them in the order first seen.
        for (int i = 0; i < 60 && notices.size() < server.newsTitles.size(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            notices.add(text(main, R.id.tv_adertInfor));
        }
        for (String notice : notices) {
            System.out.println("Notice: " + notice);
        }
    }
}
