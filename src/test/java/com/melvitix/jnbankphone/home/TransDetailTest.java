/*
 * Robolectric tests for the transaction history fragment opened from the side menu. Twelve
 * recharges are posted to the stub customer, then the list is paged: 10 rows first and 2 more on
 * scroll, then the "all loaded" dialog. The test then narrows the list by a date range with no
 * records, and finally switches to the recharge query, whose rows also show a state.
 */
package com.melvitix.jnbankphone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.melvitix.bankstub.Customer;
import com.melvitix.jnbankphone.BankTestBase;
import com.melvitix.jnbankphone.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

public class TransDetailTest extends BankTestBase {

    /** The texts a row of the list shows: type, amount, state. */
    public static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return text(row, R.id.tv_transType) + " " + text(row, R.id.tv_transAmount) + " "
                + text(row, R.id.tv_transType_icon);
    }

    /** Opens the date picker of a date field, sets the date and confirms it. */
    private static void pick(View dateField, int year, int month0, int day) {
        dateField.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month0, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sideMenuHistoryPagesByDatesAndRechargeRecords() throws Exception {
        Customer c = server.customer();
        // Posts credits of 1 through 12 in order, so the newest, +12.00, is row 0 and the oldest,
        // +1.00, ends up at row 11.
        for (int i = 1; i <= 12; i++) {
            c.post(true, new BigDecimal(i), "充值", "6222000000000054321");
        }
        final MainActivity tab = logInToAccountTab();
        tab.findViewById(R.id.ll_transDetail).performClick();
        waitUntil(new Condition() {
            public boolean holds() {
                return tab.getSupportFragmentManager().findFragmentById(R.id.main) instanceof TransDetailFragment;
            }
        });
        final View page = tab.getSupportFragmentManager().findFragmentById(R.id.main).getView();
        ListView list = (ListView) page.findViewById(R.id.lv_transDetailList);
        // The first page holds 10 rows. Scrolling to the end loads the remaining 2, and scrolling
        // again only raises the "all loaded" dialog.
        rows(list, 10);
        assertEquals("充值 +12.00 ", row(list, 0));
        scrollToEnd(list);
        rows(list, 12);
        assertEquals("充值 +1.00 ", row(list, 11));
        scrollToEnd(list);
        assertTrue(latestDialogText().contains("数据已经加载完!"));

        page.findViewById(R.id.dayquery).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        pick(dates.findViewById(R.id.txt_start_date), 2020, 0, 1);
        pick(dates.findViewById(R.id.txt_end_date), 2020, 0, 31);
        // `text` is called with the field itself as root, since the id is the field's own.
        assertEquals("2020-01-01", text(dates.findViewById(R.id.txt_start_date), R.id.txt_start_date));
        dates.findViewById(R.id.btn_date_ok).performClick();
        waitUntil(new Condition() {
            public boolean holds() {
                return page.findViewById(R.id.tv_none).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("暂无交易记录!", text(page, R.id.tv_none));
        // January 2020 contains none of the posted records, so the empty text is shown and the
        // list is cleared.
        assertEquals(0, list.getCount());

        page.findViewById(R.id.tv_qry).performClick();
        waitUntil(new Condition() {
            public boolean holds() {
                return latestDialogText().contains("查询");
            }
        });
        Dialog recharge = ShadowDialog.getLatestDialog();
        // The recharge dialog preselects the card the twelve recharges were posted with.
        assertEquals("6222000000000054321", ((Spinner) recharge.findViewById(R.id.sp_select)).getSelectedItem());
        recharge.findViewById(R.id.btn_trans_ok).performClick();
        // The recharge query pages the same way, 10 rows and then 12, but its rows carry the
        // success state text.
        rows(list, 10);
        assertEquals("充值 +12.00 交易成功", row(list, 0));
        scrollToEnd(list);
        rows(list, 12);
    }
}
