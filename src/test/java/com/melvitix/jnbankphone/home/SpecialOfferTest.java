/*
 * Robolectric tests for the special offers tab of `MainActivity`. After login with a prize flag
 * set, the prize dialog on the account tab leads to a restarted home screen on the offers tab,
 * whose list shows the winner from the stub. Logged out, the same tab shows an empty list under
 * its activity image.
 */
package com.melvitix.jnbankphone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melvitix.jnbankphone.BankTestBase;
import com.melvitix.jnbankphone.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SpecialOfferTest extends BankTestBase {

    /**
     * The list view exists once the tab is shown, but its adapter is set at a different time.
     * Waiting for both keeps callers from reading a null adapter.
     */
    static ListView winnersShown(MainActivity home) throws Exception {
        waitUntil(() -> home.findViewById(R.id.lv_list) != null
                && ((ListView) home.findViewById(R.id.lv_list)).getAdapter() != null);
        return (ListView) home.findViewById(R.id.lv_list);
    }

    @Test
    public void prizeDialogOnAccountTabLeadsToSpecialOffersListingTheWinner() throws Exception {
        // `littery2Flag` "Y" makes the account tab show the share dialog. The lottery date set
        // here is the date the winner's row must show.
        server.customer().lotteryFlags.put("littery2Flag", "Y");
        server.customer().lotteryDate = "2024-03-01";
        logInToAccountTab();
        AlertDialog prize = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.get().getString(R.string.account_share), shadowOf(prize).getMessage().toString());
        prize.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dialog's negative button restarts `MainActivity` with an intent, and the test then
        // resumes that intent to reach the offers tab.
        Intent next = started(main.get(), MainActivity.class);

        resumeMain(next);
        ListView winners = winnersShown(main.get());
        assertEquals("优惠活动", text(main.get(), R.id.head_title));
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.btn_bottom_1_selected).getVisibility());
        assertEquals(1, winners.getChildCount());
        View row = winners.getChildAt(0);
        assertEquals("张小明", text(row, R.id.tv_username));
        // The winner's phone is masked, keeping only its first three and last four digits.
        assertEquals("138****8000", text(row, R.id.tv_userphonenumber));
        assertEquals("2024-03-01", text(row, R.id.tv_date));
    }

    @Test
    public void specialOffersTabWithoutWinnersShowsAnEmptyList() throws Exception {
        MainActivity home = passSplash(MainActivity.class);
        home.findViewById(R.id.btn_bottom_1).performClick();
        ListView winners = winnersShown(home);
        // With no winners, the adapter is set but holds zero rows, and the activity image is still
        // shown.
        assertEquals(0, winners.getAdapter().getCount());
        assertTrue(home.findViewById(R.id.im_special_activity1).isShown());
    }
}
