/*
 * Exercises the gesture-lock screens: setting a pattern after a password login, unlocking with it
 * at the next start, counting down wrong tries, changing user or forgetting the pattern, the setup
 * screen's checks, and the pattern view's own touch handling and saved state. draw turns cell
 * indexes into synthetic touches at cell centres. lockPrefs reads the "lock" preferences, where
 * the remembered user sits under "lock_key". lockFromNewStart clears the app's login state and
 * walks from the splash through the account tab, expecting login to hand over to LockActivity.
 * Tests therefore put a user under "lock_key", either directly or through the setup screen, before
 * calling lockFromNewStart.
 */
package com.melvitix.jnbankphone.system.gesturelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melvitix.jnbankphone.BankTestBase;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.http.HttpRequestManager;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.system.login.LoginActivity;
import com.melvitix.jnbankphone.util.AppUtils;
import com.melvitix.jnbankphone.util.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GestureLockTest extends BankTestBase {

    /** Draws through the cells (row * 3 + column) with the finger and lifts it. */
    static void draw(LockPatternView view, int... keys) {
        // The view is split into a 3 by 3 grid, and index k lies in column k % 3, row k / 3. For
        // example, key 5 gives column 2, row 1, so x = 2.5 * w and y = 1.5 * h.
        float w = view.getWidth() / 3f, h = view.getHeight() / 3f, x = 0, y = 0;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < keys.length; i++) {
            x = (keys[i] % 3 + 0.5f) * w;
            y = (keys[i] / 3 + 0.5f) * h;
            // The first key is a finger-down and every later key a move, all with one timestamp;
            // with no keys, only a lift at (0, 0) is sent.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The lift is sent at the last point reached, which ends the drawing so the view reports
        // the pattern.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    static int dot(Activity setup, int id) {
        // Robolectric's shadow tells which drawable resource the dot image was created from, so it
        // can be compared with an R.drawable id.
        return shadowOf(((ImageView) setup.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static SharedPreferences lockPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("lock", Activity.MODE_PRIVATE);
    }

    /** Login opened from the account tab of a fresh start hands over to the gesture screen. */
    LockActivity lockFromNewStart() throws Exception {
        Constant app = (Constant) RuntimeEnvironment.getApplication();
        // Marking the app not busy, dropping its session and emptying the cookie header makes the
        // next start behave as one with nobody logged in, even after a login earlier in the same
        // test.
        app.setBusy(false);
        app.setSession(null);
        HttpRequestManager.COOKIE_HEADER = "";
        MainActivity home = passSplash(MainActivity.class);
        home.findViewById(R.id.btn_bottom_2).performClick();
        LoginActivity login = next(home, LoginActivity.class);
        // Login closes itself as it hands over to the lock screen.
        assertTrue(login.isFinishing());
        return next(login, LockActivity.class);
    }

    @Test
    public void gestureSetAfterLoginLogsInAtNextStart() throws Exception {
        LoginActivity login = openLoginFromTab(R.id.btn_bottom_2);
        submitLogin(login, server.userName(), server.loginPassword(), null);
        waitForDialog(login.getString(R.string.gestrue));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_setting).performClick();
        final LockSetupActivity setup = ready(next(login, LockSetupActivity.class));
        LockPatternView pattern = (LockPatternView) setup.findViewById(R.id.lock_pattern);
        // Cells 0, 4, 8, 5 are top-left, centre, bottom-right and middle-right; the first drawing
        // moves the guide to the confirm step.
        draw(pattern, 0, 4, 8, 5);
        assertEquals("确认绘制解锁图案", text(setup, R.id.guide));
        // The small dots show the cells drawn.
        assertEquals(R.drawable.small_gesture_lock1, dot(setup, R.id.iv_circle9));
        assertEquals(R.drawable.small_gesture_lock2, dot(setup, R.id.iv_circle2));
        // The same drawing again confirms it; setup then opens the main screen, stores the user
        // under lock_key, and the server receives the encoded pattern.
        draw(pattern, 0, 4, 8, 5);
        started(setup, MainActivity.class);
        assertEquals(server.userName(), lockPrefs().getString("lock_key", null));
        assertTrue(server.customer().gesturePassword.length() > 0);

        final LockActivity lock = lockFromNewStart();
        assertEquals(server.userName(), text(lock, R.id.login_id));
        draw(lock.lockPatternView, 0, 4, 8, 5);
        // The unlock finishes asynchronously, so the test waits for the lock screen to close
        // before reading the session and result code.
        waitUntil(lock::isFinishing);
        assertTrue(lock.constant.isBusy());
        assertEquals(server.userName(), lock.constant.getSession().getStatus());
        assertTrue(server.isLoggedIn("latest"));
        assertEquals(101, shadowOf(lock).getResultCode());
    }

    @Test
    public void wrongGesturesCountDownToPasswordLogin() throws Exception {
        // Cell.of takes row then column, so this stored pattern is cells 0, 1, 2, 5 in draw's
        // numbering; the drawing 0, 3, 6, 7 below never matches it.
        server.customer().gesturePassword = AppUtils.encodePattern(Arrays.asList(
                LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(0, 1), LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 2)));
        lockPrefs().edit().putString("lock_key", server.userName()).commit();
        final LockActivity lock = lockFromNewStart();
        // Five wrong drawings show 4 down to 0 tries left; after the last one the preferences are
        // emptied, no login is made and password login starts.
        for (int left = 4; left >= 0; left--) {
            final String shown = "Hi,手势登录密码出错啦,还有" + left + "次机会";
            draw(lock.lockPatternView, 0, 3, 6, 7);
            waitUntil(() -> shown.equals(text(lock, R.id.tv_errMsg)));
        }
        assertFalse(server.isLoggedIn("latest"));
        assertTrue(lockPrefs().getAll().isEmpty());
        started(lock, LoginActivity.class);
    }

    @Test
    public void changeUserAndForgottenGestureLeadToPasswordLogin() throws Exception {
        lockPrefs().edit().putString("lock_key", server.userName()).commit();
        LockActivity lock = lockFromNewStart();
        lock.findViewById(R.id.change_user).performClick();
        Intent toLogin = started(lock, LoginActivity.class);
        // The login built from the ischangeuser intent stays open instead of handing over, and the
        // remembered user is kept.
        assertTrue(toLogin.getBooleanExtra("ischangeuser", false));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        assertFalse(login.isFinishing());
        assertEquals(server.userName(), lockPrefs().getString("lock_key", null));

        // On a fresh lock screen, forgetting the pattern removes lock_key as it starts the
        // password login.
        lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        lock.findViewById(R.id.forget_ges_pwd).performClick();
        started(lock, LoginActivity.class);
        assertNull(lockPrefs().getString("lock_key", null));
    }

    @Test
    public void setupRefusesShortAndMismatchedDrawingsAndRestartsOnDelete() throws Exception {
        LockSetupActivity setup = Robolectric.buildActivity(LockSetupActivity.class).setup().get();
        LockPatternView pattern = (LockPatternView) setup.findViewById(R.id.lock_pattern);
        // Three cells are refused as too short, and the guide stays on the first step.
        draw(pattern, 0, 1, 2);
        assertEquals(setup.getString(R.string.lockpattern_recording_incorrect_too_short), text(setup, R.id.tv_errMsg));
        assertEquals("绘制解锁图案", text(setup, R.id.guide));
        // 0, 1, 2, 5 is taken as the first drawing; 0, 1, 2, 4 as the confirmation differs, so a
        // toast reports the mismatch and the guide stays at confirm.
        draw(pattern, 0, 1, 2, 5);
        draw(pattern, 0, 1, 2, 4);
        assertEquals(setup.getString(R.string.text_set_lock_confirm_faliure),
                ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals("确认绘制解锁图案", text(setup, R.id.guide));
        // Delete goes back to the first step, so the next drawing counts as a new first pattern.
        setup.findViewById(R.id.del).performClick();
        assertEquals("绘制解锁图案", text(setup, R.id.guide));
        draw(pattern, 0, 1, 2, 4);
        assertEquals("确认绘制解锁图案", text(setup, R.id.guide));
    }

    @Test
    public void patternViewFollowsTheFingerOverTheGrid() throws Exception {
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        final List<List<LockPatternView.Cell>> detected = new ArrayList<List<LockPatternView.Cell>>();
        LockPatternView view = lock.lockPatternView;
        // The test's listener collects each detected pattern in the list, so the checks below see
        // exactly what the view reported.
        view.setOnPatternListener(new LockPatternView.OnPatternListener() {
            public void onPatternStart() {}
            public void onPatternCleared() {}
            public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {}
            public void onPatternDetected(List<LockPatternView.Cell> pattern) {
                detected.add(pattern);
            }
        });
        // A straight jump over a cell takes it in; a cell already drawn is not taken twice.
        draw(view, 0, 2, 1, 8);
        // In index form the detected cells are 0, 1, 2, 5, 8: cell 1 from the jump 0 to 2, and
        // cell 5 from the jump 2 to 8.
        assertEquals(Arrays.asList(LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(0, 1),
                LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 2), LockPatternView.Cell.of(2, 2)), detected.get(0));
        // The drawing survives a saved and restored state.
        Parcelable state = view.onSaveInstanceState();
        // The state goes through a real Parcel, rewound to position 0 before reading, so the
        // restore runs SavedState's parcel code.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LockPatternView again = new LockPatternView(lock);
        again.onRestoreInstanceState(LockPatternView.SavedState.CREATOR.createFromParcel(parcel));
        // serializedPattern holds one digit per cell index, so cells 0, 1, 2, 5, 8 read "01258".
        assertEquals("01258", ((LockPatternView.SavedState) again.onSaveInstanceState()).serializedPattern);
        view.disableInput();
        // With input disabled, this drawing reports nothing, so the list still holds one pattern.
        draw(view, 3, 4, 5, 6);
        assertEquals(1, detected.size());
    }
}
