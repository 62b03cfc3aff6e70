/*
 * Tests the three flows that upload identity photos (real-name identification, trade-password
 * reset and phone reset), plus the refusals for a wrong ID number or a missing photo. A content
 * provider registered under the media store's authority before each test answers the framework's
 * call with a numbered content address and remembers the file path behind it. takePhotos then
 * looks that path up, writes a small JPEG there and returns RESULT_OK to the screen. Each test
 * checks both the screens it reaches and the customer record the server keeps.
 */
package com.melvitix.jnbankphone.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.account.identification.RealNameIdentificationActivity;
import com.melvitix.jnbankphone.account.identification.RealNameIdentificationResultActivity;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Native graphics let the app really decode the written JPEG, so the size of the shown image can
 * be checked.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityPhotosTest extends SettingsTestBase {

    /**
     * The four photo buttons, in the order takePhotos presses them: front, back, hand-held and
     * random.
     */
    private static final int[] ALL_PHOTOS = {R.id.btn_idCardFront, R.id.btn_idCardBack, R.id.btn_idCardHand, R.id.btn_idRandom};

    /**
     * The device's media store: the framework has it scan the file a camera intent names (the app's
     * target SDK is an old one) and hands the camera the content address it gives for that file.
     */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Static, so takePhotos can look paths up without the provider instance; it is shared by
         * every test in the class, and nothing here removes entries.
         */
        static final Map<Uri, String> files = new HashMap<Uri, String>();

        @Override
        public Bundle call(String method, String path, Bundle extras) {
            // Numbers each address one past the entries so far: the first call gives file/1, the
            // second file/2.
            Uri uri = Uri.parse("content://media/external/file/" + (files.size() + 1));
            files.put(uri, path);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, uri);
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Only call has behaviour; the remaining operations answer with null or zero.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void installMediaStore() {
        // Registered before each test, so a camera intent's output file gets its address from
        // MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /** Waits until the photo screen has its form token, the server's tip and the four sample images. */
    private static void waitForSamples(final BaseFragmentActivity host) throws Exception {
        waitUntil(new Condition() {
            public boolean holds() {
                return host.responseText.length() > 0 && text(host, R.id.tv_photo).length() > 0
                        && ((ImageView) host.findViewById(R.id.iv_card_random)).getDrawable() != null;
            }
        });
    }

    /** Plays the camera for each button: answers the capture intent with a small JPEG written where the app asked. */
    private static void takePhotos(BaseFragmentActivity host, int... buttons) throws Exception {
        for (int button : buttons) {
            host.findViewById(button).performClick();
            // Takes the camera request off the for-result queue, and the same start off the plain
            // started-activity queue, so later checks of started screens don't meet it.
            ShadowActivity.IntentForResult capture = shadowOf(host).getNextStartedActivityForResult();
            shadowOf(host).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
            Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The output address is one this provider handed out, so the map gives back the real
            // file path.
            File file = new File(MediaStoreStandIn.files.get(output));
            // The photo is kept in the app's own folder, not in the storage that other apps share.
            assertEquals(host.getExternalFilesDir("photo"), file.getParentFile());
            BufferedImage photo = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            assertTrue(ImageIO.write(photo, "jpg", file));
            // Returns RESULT_OK with no data intent, so the photo reaches the screen only through
            // the file written above.
            shadowOf(host).receiveResult(capture.intent, Activity.RESULT_OK, null);
        }
    }

    @Test
    public void realNameIdentificationSendsFourPhotosAndTheTabShowsItUnderReview() throws Exception {
        // An empty upload state makes the settings tab show the account as not identified.
        server.customer().uploadIdentity = "";
        openSettingsTab();
        assertEquals("未认证", text(main.get(), R.id.tv_active));
        tapRow(R.id.ll_real_identify, 0);
        RealNameIdentificationActivity host = next(main.get(), RealNameIdentificationActivity.class);
        waitForSamples(host);
        assertTrue(text(host, R.id.tv_photo).startsWith("请按示例拍摄"));
        takePhotos(host, ALL_PHOTOS);
        // The photo shows, decoded at half size by the app.
        assertEquals(24, ((ImageView) host.findViewById(R.id.iv_card_front)).getDrawable().getIntrinsicHeight());
        host.findViewById(R.id.ll_submitBtn).performClick();
        RealNameIdentificationResultActivity done = next(host, RealNameIdentificationResultActivity.class);
        assertEquals("实名认证", text(done, R.id.head_title));
        // After submitting, the server's state is F, the value the withdrawal precheck treats as
        // under review, and the server holds the four photos.
        assertEquals("F", server.customer().uploadIdentity);
        assertEquals(4, server.customer().identityPhotos.size());

        // Taps bottom tab 3 and waits until its label shows the under-review text for state F.
        main.get().findViewById(R.id.btn_bottom_3).performClick();
        waitUntil(new Condition() {
            public boolean holds() {
                return "审核中".equals(text(main.get(), R.id.tv_active));
            }
        });
    }

    @Test
    public void tradePasswordIsResetWithPhotosAndTheNewOneIsChecked() throws Exception {
        openSettingsTab();
        tapRow(R.id.ll_set_tradepwd, R.id.tv_cancle);
        ResetChangeTradePwdActivity reset = ready(next(main.get(), ResetChangeTradePwdActivity.class));
        // The reset needs the SMS code and the customer's ID number before the photo step opens.
        sendSms(reset.findViewById(R.id.reset_tradepwd_code));
        reset.identityEdit.setText(server.customer().idNo);
        reset.codeEdit.setText(server.lastSms(server.phone()));
        reset.findViewById(R.id.ll_submitBtn).performClick();
        ResetChangeTradePwdIdentifyActivity identify = next(reset, ResetChangeTradePwdIdentifyActivity.class);
        waitForSamples(identify);
        takePhotos(identify, ALL_PHOTOS);
        identify.findViewById(R.id.ll_submitBtn).performClick();
        ResetNewTradePwdActivity newPwd = ready(next(identify, ResetNewTradePwdActivity.class));
        typeOnKeyPad(newPwd.newTradePwdInput, "975310");
        typeOnKeyPad(newPwd.confirmTradePwdInput, "975310");
        newPwd.findViewById(R.id.ll_submitBtn).performClick();
        ResetChangeTradePwdSuccessActivity done = next(newPwd, ResetChangeTradePwdSuccessActivity.class);
        assertEquals("重置交易密码", text(done, R.id.head_title));
        // The server now holds the new password, typed twice on the key pad.
        assertEquals("975310", server.tradePassword());
        assertEquals(4, server.customer().identityPhotos.size());
    }

    @Test
    public void phoneIsResetWithPhotos() throws Exception {
        openSettingsTab();
        tapRow(R.id.ll_set_phoneNumber, R.id.tv_cancle);
        ResetChangePhoneActivity reset = ready(next(main.get(), ResetChangePhoneActivity.class));
        reset.newPhoneEdit.setText("13922223333");
        // The SMS confirmation masks the new number down to its first three and last four digits,
        // 139****3333.
        assertTrue(sendSms(reset.findViewById(R.id.reset_phonecodebn)).contains("139****3333"));
        reset.identityNumEdit.setText(server.customer().idNo);
        typeOnKeyPad(reset.tradePwdEdit, server.tradePassword());
        // The code is the one sent to the new number, not to the old phone.
        reset.verifyCodeEdit.setText(server.lastSms("13922223333"));
        reset.findViewById(R.id.ll_submitBtn).performClick();
        ResetChangePhoneIdentifyActivity identify = next(reset, ResetChangePhoneIdentifyActivity.class);
        waitForSamples(identify);
        takePhotos(identify, ALL_PHOTOS);
        identify.findViewById(R.id.ll_submitBtn).performClick();
        ResetChangePhoneSuccessActivity done = next(identify, ResetChangePhoneSuccessActivity.class);
        assertEquals("重置手机号", text(done, R.id.head_title));
        // After the photos, the server's phone becomes the new number.
        assertEquals("13922223333", server.phone());
    }

    @Test
    public void wrongIdNumberOrMissingPhotoIsRefused() throws Exception {
        String old = server.tradePassword();
        openSettingsTab();
        tapRow(R.id.ll_set_tradepwd, R.id.tv_cancle);
        ResetChangeTradePwdActivity reset = ready(next(main.get(), ResetChangeTradePwdActivity.class));
        sendSms(reset.findViewById(R.id.reset_tradepwd_code));
        // An ID number that differs from the customer's is refused before the photo step.
        reset.identityEdit.setText("110101199001019999");
        reset.codeEdit.setText(server.lastSms(server.phone()));
        reset.findViewById(R.id.ll_submitBtn).performClick();
        waitForDialog("证件号码与开户信息不符");

        // Only the ID is corrected; the SMS code typed earlier is submitted again.
        reset.identityEdit.setText(server.customer().idNo);
        reset.findViewById(R.id.ll_submitBtn).performClick();
        ResetChangeTradePwdIdentifyActivity identify = next(reset, ResetChangeTradePwdIdentifyActivity.class);
        waitForSamples(identify);
        takePhotos(identify, R.id.btn_idCardFront, R.id.btn_idCardBack, R.id.btn_idCardHand);
        // The fourth photo's camera is left without taking one.
        identify.findViewById(R.id.btn_idRandom).performClick();
        ShadowActivity.IntentForResult cancelled = shadowOf(identify).getNextStartedActivityForResult();
        shadowOf(identify).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        identify.findViewById(R.id.ll_submitBtn).performClick();
        assertTrue(latestDialogText().contains("请上传完身份证正面、反面、脸部正面、随机特例照片后再提交。"));
        // The refusal happens on the screen: no photos reach the server and the trade password is
        // unchanged.
        assertTrue(server.customer().identityPhotos.isEmpty());
        assertEquals(old, server.tradePassword());
    }
}
