/*
 * Drives the About and Help screens with Robolectric against the test server of BankTestBase.
 * openAbout reaches About from the splash through the side menu, checkUpdate presses the update
 * row and returns the alert that appears, and startedFor and bar pick out a started intent or a
 * progress bar for the assertions. The server version is changed with setServerVersion before each
 * check, so the reply to a check depends on that order: the first check sees the starting version,
 * later ones see version 2.
 */
package com.melvitix.jnbankphone.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.melvitix.jnbankphone.BankTestBase;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.system.welcome.FormActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

public class AboutTest extends BankTestBase {

    /** The next start with this intent action (other starts are passed over). */
    static Intent startedFor(Activity from, String action) throws Exception {
        // A one-element array lets the lambda store the intent it polled, since a lambda may only
        // capture effectively final locals.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity takes each intent off the queue as it returns it, so starts with
        // other actions are consumed and passed over while the condition is checked again.
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && action.equals(next[0].getAction()));
        return next[0];
    }

    /**
     * Depth-first search: each child subtree is searched before the view itself is tested, so the
     * first ProgressBar in child order is returned, or null when the tree has none.
     */
    static ProgressBar bar(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ProgressBar found = bar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return view instanceof ProgressBar ? (ProgressBar) view : null;
    }

    /** The app's start, then the side menu's About row. */
    static AboutActivity openAbout() throws Exception {
        MainActivity home = passSplash(MainActivity.class);
        home.findViewById(R.id.ll_aboutUs).performClick();
        return next(home, AboutActivity.class);
    }

    /** Presses About's update row and waits for the update prompt. */
    static AlertDialog checkUpdate(AboutActivity about) throws Exception {
        // The alert on display before the click is remembered, so the wait ends only when a
        // different alert appears rather than on an older prompt; a null here works too, since any
        // new dialog differs from it.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        about.findViewById(R.id.tv_checkUpdate).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aboutShowsVersionDialsAndDownloadsANewerVersion() throws Exception {
        // External storage is reported as mounted before the download, which this test later
        // checks wrote a non-empty file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AboutActivity about = openAbout();
        assertEquals("当前版本      1.0", text(about, R.id.tv_version));
        about.findViewById(R.id.tv_tel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_telOne).performClick();
        assertEquals("tel:555-0100", startedFor(about, Intent.ACTION_DIAL).getDataString());

        // The plain click is used instead of checkUpdate because, at the starting server version,
        // the reply is awaited by its text.
        about.findViewById(R.id.tv_checkUpdate).performClick();
        waitForDialog("当前已经是最新版本");

        server.setServerVersion(2, "2.0", false, "新版说明");
        AlertDialog prompt = checkUpdate(about);
        assertEquals("2.0", shadowOf(prompt).getTitle().toString());
        assertEquals("新版说明", shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the progress dialog is the
        // latest alert when it is read next.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        Intent install = startedFor(about, Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
        // The bar found in the progress dialog's window reads 100, and the dialog is closed once
        // the install intent has started.
        assertEquals(100, bar(progress.getWindow().getDecorView()).getProgress());
        assertFalse(progress.isShowing());
    }

    @Test
    public void updatePromptCanBeDeclinedUnlessForced() throws Exception {
        AboutActivity about = openAbout();
        server.setServerVersion(2, "2.0", false, "");
        AlertDialog prompt = checkUpdate(about);
        // Declining closes the prompt and no other alert follows it, so it is still the latest
        // one.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());

        server.setServerVersion(2, "2.0", true, "");
        prompt = checkUpdate(about);
        // Both halves of a Back press are sent to the forced prompt, which must stay open; its
        // negative button then offers only exit.
        prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(prompt.isShowing());
        assertEquals("退出", prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void helpQuestionOpensItsAnswerAndTheLastOfGroupFourOpensTheForm() throws Exception {
        AboutActivity about = openAbout();
        about.findViewById(R.id.tv_help).performClick();
        HelpActivity help = next(about, HelpActivity.class);
        // Entry [0][1] of both arrays is overwritten, setting the second question of the first
        // group, so the answer page can be checked against known strings.
        help.childQuestions[0][1] = "Q";
        help.childAnswers[0][1] = "A";
        ExpandableListView list = (ExpandableListView) help.findViewById(R.id.list);
        // Positions count visible rows of the flattened list: 0 is group 0's header, and once it
        // is expanded, position 2 is its second child.
        list.performItemClick(null, 0, 0);
        assertTrue(list.isGroupExpanded(0));
        list.performItemClick(null, 2, 0);
        Activity answer = next(help, HelpResultActivity.class);
        assertEquals("Q", text(answer, R.id.tv_question));
        assertEquals("A", text(answer, R.id.tv_answer));

        // These positions depend on the help data and on group 0 staying expanded; the second
        // click is expected to start the form.
        list.performItemClick(null, 8, 0);
        list.performItemClick(null, 13, 0);
        started(help, FormActivity.class);
    }
}
