/*
 * Drives the scan screen end to end: signIn stores a member and resets the app's routing and
 * network setup, scan opens the screen through its route and hands CameraManager a QR picture made
 * by qr, and requested searches the test server's request log. Each test signs in, scans one code
 * and then checks the server calls, whether the page finished, the dialog shown or the result
 * handed back. Sign-in must come first because the member saved there decides what the scan leads
 * to. endProcess clears the camera's picture and ends the process after each test.
 */
package com.xys.libzxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.server.ApiServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.host.TestApi;
import com.xys.libzxing.zxing.camera.CameraManager;
import com.xys.libzxing.zxing.new_version.ArScanNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The scan screen (/qrcode/qrscan_new_version) decodes the QR code in front of the camera
 * stand-in with ZXing, looks the book up on the server and opens it for a member; a book for
 * members only shows the VIP dialog to others; a code that is no book says it is not recognised;
 * a flashcard scanned for the AI story is handed back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    /**
     * Shared by all tests; requested reads the log of the requests it received.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = TestApi.server();
    }

    /** The scan line sweeps for ever: frames come with the looper's clock, not at once. */
    @Before
    public void frames() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void endProcess() {
        // Clears the picture so that a later test's camera never decodes the previous code.
        CameraManager.show(null);
        TestApi.endProcess();
    }

    /**
     * Must run before scan: routing, the privacy flag and the saved user all have to exist when
     * the screen opens.
     */
    private static void signIn(int memberId, String token) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter is reset first so init runs again in this test's fresh application.
        TestApi.resetARouter();
        ARouter.init(app);
        DataManager.setHaveShowAppPrivacyDialog(true);
        // The static flag is cleared by reflection so that netRelatedInit runs with it unset in
        // every test, whatever an earlier test left.
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        netInit.setBoolean(null, false);
        BaseApplication.netRelatedInit();
        UserEntity user = new UserEntity();
        user.member_id = memberId;
        user.token = token;
        DataManager.saveUserInfo(user);
    }

    private static Bitmap qr(String text) throws Exception {
        // QRCodeWriter makes the matrix at least 200 by 200, quiet zone included, and the bitmap
        // takes its exact size.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // One pixel per matrix cell: set cells black, the rest white, which is how a
                // printed code looks.
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    /** Opens the scan screen by its route, shows the camera the code and lets the surface come. */
    private static ArScanNewActivity scan(String code) throws Exception {
        // Entrance 0 is the plain book scan; only the flashcard test passes another entrance.
        return scan(code, 0);
    }

    private static ArScanNewActivity scan(String code, int entrance) throws Exception {
        ARouter.getInstance().build("/qrcode/qrscan_new_version").withInt("entrance_ar", entrance).navigation();
        TestApi.settle(500);
        // Navigation only records the started intent, so the activity is built from that intent,
        // which keeps the entrance_ar extra.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        ArScanNewActivity page = Robolectric.buildActivity(ArScanNewActivity.class, intent).setup().get();
        TestApi.settle(300);
        // The picture is given before the surface callbacks, so it is already there when the
        // preview starts.
        CameraManager.show(qr(code));
        SurfaceView preview = page.findViewById(R.id.capture_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake holder does not report creation by itself, so each registered callback is told
        // directly.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        TestApi.settle(2500);
        return page;
    }

    private static boolean requested(String request) {
        List<String> seen = server.requests();
        for (String r : seen) {
            // A prefix match, so "GET /v2/book/book/info" also matches the same path with a query
            // string. With an empty log the answer is false.
            if (r.startsWith(request)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void memberScansABookAndItOpens() throws Exception {
        signIn(10001, "tok-lily-7f3a9c");
        ArScanNewActivity page = scan("1002");
        assertTrue(requested("GET /v2/book/book/info"));
        assertTrue(requested("POST /v6/book/detail"));
        // The screen closes itself after opening the book.
        assertTrue(page.isFinishing());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("the book was recognised", shown.isShowing()); // no "not recognised" dialog
        }
    }

    @Test
    public void membersOnlyBookShowsTheVipDialogToOthers() throws Exception {
        // The same code as for member 10001, but this member gets the VIP dialog, so the outcome
        // depends on who is signed in.
        signIn(10002, "tok-max-21b8e0");
        ArScanNewActivity page = scan("1002");
        assertFalse(page.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void codeThatIsNoBookIsNotRecognised() throws Exception {
        signIn(10001, "tok-lily-7f3a9c");
        ArScanNewActivity page = scan("hello");
        // The page stays open behind the "not recognised" dialog.
        assertFalse(page.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(true, dialog.isShowing());
    }

    @Test
    public void flashcardScannedForTheAiStoryIsHandedBack() throws Exception {
        signIn(10001, "tok-lily-7f3a9c");
        ArScanNewActivity page = scan("{\"cardType\":1,\"cardInfo\":{\"level\":\"A\",\"word\":\"cat\",\"versionCode\":1,\"wordId\":501}}",
                com.sylanix.businesslib.data.ScanEntrance.AI_STORY.getType());
        assertTrue(page.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The result intent carries the decoded card as a parcel under "scan_card_info".
        com.sylanix.businesslib.data.CardInfo card = shadowOf(page).getResultIntent().getParcelableExtra("scan_card_info");
        assertEquals("cat", card.getWord());
    }
}
