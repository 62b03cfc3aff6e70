/*
 * Exercises the settings tab of a logged-in customer: changing the login password, trade password
 * and phone number, editing personal information, the real-name row and logging out. Each flow
 * opens its screen from a settings row and asks for an SMS code before reading it back from the
 * stub server. Passwords are typed on the key pad and plain fields are set directly. The test then
 * checks the dialog or next screen and the server's stored state. Refusals from the screen's own
 * checks are read at once from the latest dialog. Refusals from the server are waited for, then
 * the test checks that nothing changed and that the code button works again.
 */
package com.melvitix.jnbankphone.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.product.fund.FundProductActivity;
import com.melvitix.jnbankphone.system.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

public class SettingsTest extends SettingsTestBase {

    /**
     * The SMS is sent first because the code typed at the end is the one the server recorded for
     * that send. Passwords go through the key pad, the code through its plain field.
     */
    private void changeLoginPassword(SetChangeLoginPwdActivity change, String old, String password) throws Exception {
        sendSms(change.findViewById(R.id.set_loginpwdcodebn));
        typeOnKeyPad(change.oldPwdInput, old);
        typeOnKeyPad(change.newPwdInput, password);
        typeOnKeyPad(change.confirmPwdInput, password);
        change.verifyCodeInput.setText(server.lastSms(server.phone()));
        change.findViewById(R.id.ll_submitBtn).performClick();
    }

    /**
     * This follows the same order as the login change, but the confirmation is passed on its own
     * so a test can make it differ from the new password.
     */
    private void changeTradePassword(SetChangeTradePwdActivity change, String old, String password, String confirm)
            throws Exception {
        sendSms(change.findViewById(R.id.set_tradeVerifyCode));
        typeOnKeyPad(change.oldPwdField, old);
        typeOnKeyPad(change.newPwdField, password);
        typeOnKeyPad(change.confirmPwdField, confirm);
        change.verifyCodeField.setText(server.lastSms(server.phone()));
        change.findViewById(R.id.ll_submitBtn).performClick();
    }

    private SetChangePhoneActivity openPhoneChange() throws Exception {
        openSettingsTab();
        tapRow(R.id.ll_set_phoneNumber, R.id.tv_setting);
        // next takes the screen that the row's confirmation started, and ready waits for its form
        // token.
        return ready(next(main.get(), SetChangePhoneActivity.class));
    }

    /**
     * Proves the old phone with the current trade password and the code just sent to it. It
     * returns the new-phone screen that the submit starts.
     */
    private SetChangeNewPhoneActivity proveOldPhone(SetChangePhoneActivity check) throws Exception {
        sendSms(check.findViewById(R.id.phonecode));
        typeOnKeyPad(check.tradePwdInput, server.tradePassword());
        check.codeInput.setText(server.lastSms(server.phone()));
        check.findViewById(R.id.ll_submitBtn).performClick();
        return next(check, SetChangeNewPhoneActivity.class);
    }

    /**
     * Waits until the server's data has filled the name and the loading dialog is gone, so fields
     * are read and set only after the load.
     */
    private static SetPersonActivity loaded(final SetPersonActivity person) throws Exception {
        waitUntil(new Condition() {
            public boolean holds() {
                return person.usernameView.getText().length() > 0 && !person.loadingDialog.isShowing();
            }
        });
        return person;
    }

    /**
     * The address is fixed, while the other values vary per call so that each of the screen's
     * checks can be hit on its own.
     */
    private static void submitPersonalInformation(SetPersonActivity person, String email, String postcode,
            String landline, int job, String code) {
        person.addressField.setText("示例市示例路8号");
        person.postcodeField.setText(postcode);
        person.emailField.setText(email);
        person.telephoneField.setText(landline);
        person.jobSpinner.setSelection(job);
        // Runs the main looper's queued work so the spinner's new selection is handled before the
        // code is set and the form submitted.
        shadowOf(Looper.getMainLooper()).idle();
        person.phoneCodeField.setText(code);
        person.findViewById(R.id.ll_submitBtn).performClick();
    }

    @Test
    public void loginPasswordIsChangedAndOnlyTheNewOneLogsIn() throws Exception {
        openSettingsTab();
        String old = server.loginPassword();
        // A 0 dialog button means this row opens its screen directly, with no question to answer.
        tapRow(R.id.ll_set_password, 0);
        SetChangeLoginPwdActivity change = next(main.get(), SetChangeLoginPwdActivity.class);
        changeLoginPassword(change, old, "newpass88");
        SetChangeLoginPwdSuccessActivity done = next(change, SetChangeLoginPwdSuccessActivity.class);
        assertEquals("修改登录密码", text(done, R.id.head_title));
        assertEquals("newpass88", server.loginPassword());

        // A fresh login screen, apart from the settings flow, so the login uses only what the
        // server now holds.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, server.userName(), old, null);
        waitForDialog("用户名或登录密码错误");
        submitLogin(login, server.userName(), "newpass88", null);
        // The dialog built from the gesture string resource marks a login that went through with
        // the new password.
        waitForDialog(login.getString(R.string.gestrue));
    }

    @Test
    public void loginPasswordOfWrongLengthOrWrongOldOneIsRefused() throws Exception {
        openSettingsTab();
        String old = server.loginPassword();
        tapRow(R.id.ll_set_password, 0);
        SetChangeLoginPwdActivity change = next(main.get(), SetChangeLoginPwdActivity.class);
        typeOnKeyPad(change.oldPwdInput, old);
        typeOnKeyPad(change.newPwdInput, "abc12");
        typeOnKeyPad(change.confirmPwdInput, "abc12");
        // No SMS has been sent and this code only fills the field. The five-character new password
        // is refused on the screen before any code is checked.
        change.verifyCodeInput.setText("123456");
        change.findViewById(R.id.ll_submitBtn).performClick();
        assertTrue(latestDialogText().contains("新登录密码长度不符！"));

        // The same screen is reused, now with a valid length but a wrong old password. This goes
        // to the server, so its dialog is waited for.
        changeLoginPassword(change, "wrongpass1", "newpass88");
        waitForDialog("原登录密码错误");
        // The server refusal must leave the stored password unchanged.
        assertEquals(old, server.loginPassword());
        assertCodeCanBeSentAgain((TextView) change.findViewById(R.id.set_loginpwdcodebn));
    }

    @Test
    public void tradePasswordIsChangedAndTheNextCheckWantsTheNewOne() throws Exception {
        String old = server.tradePassword();
        openSettingsTab();
        tapRow(R.id.ll_set_tradepwd, R.id.tv_setting);
        // ready waits for the form token before anything is typed.
        SetChangeTradePwdActivity change = ready(next(main.get(), SetChangeTradePwdActivity.class));
        changeTradePassword(change, old, "246802", "246802");
        SetChangeTradePwdSuccessActivity done = next(change, SetChangeTradePwdSuccessActivity.class);
        assertEquals("修改交易密码", text(done, R.id.head_title));
        assertEquals("246802", server.tradePassword());

        // A new visit to the screen, built as the base class's open builds it. Its check must
        // already want the changed password.
        SetChangeTradePwdActivity again = open(SetChangeTradePwdActivity.class);
        // The original password is now refused by the server.
        changeTradePassword(again, old, "135791", "135791");
        waitForDialog("交易密码错误");
        // With the current password the change goes through again, which proves the first change
        // took effect.
        changeTradePassword(again, "246802", "135791", "135791");
        next(again, SetChangeTradePwdSuccessActivity.class);
        assertEquals("135791", server.tradePassword());
    }

    @Test
    public void tradePasswordOfWrongLengthOrUnrepeatedIsRefused() throws Exception {
        String old = server.tradePassword();
        openSettingsTab();
        tapRow(R.id.ll_set_tradepwd, R.id.tv_setting);
        SetChangeTradePwdActivity change = ready(next(main.get(), SetChangeTradePwdActivity.class));
        typeOnKeyPad(change.oldPwdField, old);
        typeOnKeyPad(change.newPwdField, "2468");
        // A four-digit new password against a six-digit confirmation fails the screen's six-digit
        // rule, so the unsent code never matters.
        typeOnKeyPad(change.confirmPwdField, "246802");
        change.verifyCodeField.setText("123456");
        change.findViewById(R.id.ll_submitBtn).performClick();
        assertTrue(latestDialogText().contains("请输入六位数字交易密码!"));

        // The screen compares what the fields show (one * a digit), so the server finds the mismatch.
        changeTradePassword(change, old, "246802", "246803");
        waitForDialog("两次输入的密码不一致");
        assertEquals(old, server.tradePassword());
        assertCodeCanBeSentAgain((TextView) change.findViewById(R.id.set_tradeVerifyCode));
    }

    @Test
    public void phoneIsChangedAndTheNextSmsGoesToTheNewNumber() throws Exception {
        SetChangePhoneActivity check = openPhoneChange();
        SetChangeNewPhoneActivity change = proveOldPhone(check);
        // The first screen has closed; once it is destroyed, its receiver is gone too.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(check);
        // Every receiver still registered with the application is checked, and none may still
        // listen for reset_result.
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(receiver.getIntentFilter().hasAction("reset_result"));
        }
        change.phoneInput.setText("13911112222");
        // The text that sendSms returns names the new number with its middle four digits masked.
        assertTrue(sendSms(change.findViewById(R.id.phoneCode)).contains("139****2222"));
        ((EditText) change.findViewById(R.id.et_newphoneCode)).setText(server.lastSms("13911112222"));
        change.findViewById(R.id.ll_submitBtn).performClick();
        SetChangePhoneSuccessActivity done = next(change, SetChangePhoneSuccessActivity.class);
        assertEquals("修改手机号", text(done, R.id.head_title));
        // The server now holds the new number as the customer's phone.
        assertEquals("13911112222", server.phone());

        // A later screen that sends a code must send it to the new number, as both the masked text
        // and the stored SMS show.
        SetChangeLoginPwdActivity later = open(SetChangeLoginPwdActivity.class);
        assertTrue(sendSms(later.findViewById(R.id.set_loginpwdcodebn)).contains("139****2222"));
        assertNotNull(server.lastSms("13911112222"));
    }

    @Test
    public void phoneChangeRefusesWrongTradePasswordTakenNumberAndWrongCode() throws Exception {
        String phone = server.phone();
        SetChangePhoneActivity check = openPhoneChange();
        sendSms(check.findViewById(R.id.phonecode));
        // A trade password other than the server's, with a valid code, gets past the screen and is
        // refused by the server.
        typeOnKeyPad(check.tradePwdInput, "000000");
        check.codeInput.setText(server.lastSms(phone));
        check.findViewById(R.id.ll_submitBtn).performClick();
        waitForDialog("交易密码错误");
        assertCodeCanBeSentAgain((TextView) check.findViewById(R.id.phonecode));

        // The same screen is reused for a correct attempt, which sends a fresh code.
        SetChangeNewPhoneActivity change = proveOldPhone(check);
        change.phoneInput.setText(phone);
        // This is a plain click rather than sendSms, because the customer's own number is already
        // registered and no code goes out.
        change.findViewById(R.id.phoneCode).performClick();
        waitForDialog("该手机号码已注册");
        change.phoneInput.setText("13911112222");
        sendSms(change.findViewById(R.id.phoneCode));
        ((EditText) change.findViewById(R.id.et_newphoneCode)).setText(wrongSms("13911112222"));
        // A code other than the one sent is refused by the server, and the phone stays as it was.
        change.findViewById(R.id.ll_submitBtn).performClick();
        waitForDialog("短信验证码错误");
        assertEquals(phone, server.phone());
        assertCodeCanBeSentAgain((TextView) change.findViewById(R.id.phoneCode));
    }

    @Test
    public void personalInformationIsSavedAndShownOnTheNextVisit() throws Exception {
        openSettingsTab();
        tapRow(R.id.ll_real_name, 0);
        // Besides the form token, loaded waits for the server's data to fill the screen.
        SetPersonActivity person = loaded(ready(next(main.get(), SetPersonActivity.class)));
        assertEquals(server.customer().name, person.usernameView.getText().toString());
        assertEquals(server.phone(), person.phoneView.getText().toString());
        sendSms(person.findViewById(R.id.personCodeBn));
        // Uses spinner position 5, an 11-digit landline, a 6-digit postcode and the code just
        // sent.
        submitPersonalInformation(person, "demo@example.com", "215000", "02588886666", 5, server.lastSms(server.phone()));
        SetPersonSuccessActivity done = next(person, SetPersonSuccessActivity.class);
        assertEquals("个人信息", text(done, R.id.head_title));
        // The server stores the spinner position as the job's name, not as its index.
        assertEquals("学生", server.customer().job);
        assertEquals("02588886666", server.customer().landline);

        // A second visit reads back what was saved, including the address set in
        // submitPersonalInformation.
        SetPersonActivity again = loaded(open(SetPersonActivity.class));
        assertEquals("示例市示例路8号", again.addressField.getText().toString());
        assertEquals("215000", again.postcodeField.getText().toString());
        assertEquals("demo@example.com", again.emailField.getText().toString());
        assertEquals(5, again.jobSpinner.getSelectedItemPosition());
    }

    @Test
    public void personalInformationChecksEmailPostcodeLandlineAndCode() throws Exception {
        openSettingsTab();
        tapRow(R.id.ll_real_name, 0);
        SetPersonActivity person = loaded(ready(next(main.get(), SetPersonActivity.class)));
        // No code is sent for these three submits, so each must be refused by the screen before
        // anything reaches the server.
        submitPersonalInformation(person, "demo@example", "215000", "02588886666", 1, "123456");
        assertTrue(latestDialogText().contains("邮箱不符合要求格式！"));
        // A five-digit postcode fails the length check.
        submitPersonalInformation(person, "demo@example.com", "21500", "02588886666", 1, "123456");
        assertTrue(latestDialogText().contains("邮编不符合规定长度！"));
        // An eight-digit landline fails the length check, where the 11-digit value above passed.
        submitPersonalInformation(person, "demo@example.com", "215000", "88886666", 1, "123456");
        assertTrue(latestDialogText().contains("固定电话不符合规定长度！"));

        sendSms(person.findViewById(R.id.personCodeBn));
        // All fields now pass the screen, so the wrong code reaches the server and is refused
        // there.
        submitPersonalInformation(person, "demo@example.com", "215000", "02588886666", 1, wrongSms(server.phone()));
        waitForDialog("短信验证码错误");
        // Nothing was saved, so the address is still empty.
        assertEquals("", server.customer().address);
        assertCodeCanBeSentAgain((TextView) person.findViewById(R.id.personCodeBn));
    }

    @Test
    public void realNameStateIsShownAndLogoutEndsTheSession() throws Exception {
        openSettingsTab();
        // The fixture customer is already verified, so the tab shows that state and the row only
        // reports it in a dialog.
        assertEquals("已认证", text(main.get(), R.id.tv_active));
        tapRow(R.id.ll_real_identify, 0);
        assertTrue(latestDialogText().contains("您已通过实名认证"));

        // Logging out asks first, and the dialog's button confirms.
        tapRow(R.id.ll_exit_login, R.id.tv_setting);
        Intent home = started(main.get(), MainActivity.class);
        assertFalse(server.isLoggedIn("latest"));
        // The main screen's busy flag must be clear after logout.
        assertFalse(main.get().constant.isBusy());
        // Resuming the main screen with the intent the logout started lands on the fund product
        // fragment.
        resumeMain(home);
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.main) instanceof FundProductActivity);
    }
}
