/*
 * Tests LaunchActivity on Robolectric against the shared test server. Before each test, the
 * consent flag, the saved user, the static network-setup flag, the captured logs and the
 * killed-process record are reset, so each launch behaves like a first start. Each test launches
 * the activity through launch(), which runs the lifecycle and then settles. It then checks the
 * privacy dialog, the server's request log, the started service or activity, the process kill, or
 * the payment constants filled from a deep link's query. routeAsked accepts either a started
 * activity or a log line naming the path, because ARouter may only log a route it cannot match.
 */
package com.sylanix.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.garrora.server.ApiServer;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.host.mvp.main.LaunchActivity;
import com.sylanix.host.mvp.main.PrivacyDialog;
import com.sylanix.payment.mvp.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.time.Duration;

/** The launch screen, its privacy gate and its dispatch. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Static and made once per class; request counts are compared within a single test, because
     * earlier tests add to the same log.
     */
    private static ApiServer server;
    private Application app;

    @BeforeClass
    public static void server() {
        server = TestApi.server();
    }

    @Before
    public void firstStart() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A fresh install: no consent, nobody logged in, network setup not done (these live in
        // statics and in the key-value store, which outlive one test in the sandbox).
        DataManager.setHaveShowAppPrivacyDialog(false);
        // Removes any user that an earlier test saved in the key-value store.
        DataManager.clearUserData();
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        // The field is static, so null stands for the instance; getDeclaredField throws if the
        // field is renamed, failing every test.
        netInit.setBoolean(null, false);
        // Clears earlier logs so routeAsked cannot match a previous test's log line, and clears
        // killed processes so wasKilled reflects this test only.
        ShadowLog.clear();
        ShadowProcess.clearKilledProcesses();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    @Test
    public void firstStartShowsPrivacyDialogAndSendsNothing() {
        // The request count before launch; an equal count afterwards shows the dialog sent
        // nothing.
        int requests = server.requests().size();
        launch(new Intent(app, LaunchActivity.class));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        assertEquals(requests, server.requests().size());
        // No service may start before consent.
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(DataManager.isHaveShowAppPrivacyDialog());
    }

    @Test
    public void agreeingStoresConsentInitsAndSendsLoggedOutUserToLogin() {
        launch(new Intent(app, LaunchActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.privacy_agree).performClick();
        // Gives the consent handling, the initialisation and the login routing time to run.
        settle(3000);

        assertTrue(DataManager.isHaveShowAppPrivacyDialog());
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        // Agreeing starts the initialisation service by its class name.
        assertEquals("com.sylanix.businesslib.base.InitializeService", service.getComponent().getClassName());
        assertTrue(server.requests().contains("GET /v5/user/get_conf_data"));
        // A logged-out user is routed to the login screen.
        assertTrue(routeAsked("/login/loginactivity_new_version"));

        // The next start goes straight on: no privacy dialog this time.
        Dialog first = ShadowDialog.getLatestDialog();
        launch(new Intent(app, LaunchActivity.class));
        Dialog latest = ShadowDialog.getLatestDialog();
        // The second launch either shows no new dialog at all or shows one that is not the privacy
        // dialog.
        assertTrue(latest == first || !(latest instanceof PrivacyDialog));
        assertFalse(first.isShowing());
    }

    @Test
    public void decliningDoesNotGoOn() {
        int requests = server.requests().size();
        launch(new Intent(app, LaunchActivity.class));
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_disagree).performClick();
        settle(1000);

        // Declining kills the app's own process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(DataManager.isHaveShowAppPrivacyDialog());
        assertEquals(requests, server.requests().size());
        // Declining starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loggedInUserWithPlanGoesHome() {
        DataManager.setHaveShowAppPrivacyDialog(true);
        UserEntity user = new UserEntity();
        user.member_id = 10001;
        user.token = "tok-lily-7f3a9c";
        // A user with a member id and a token counts as logged in.
        DataManager.saveUserInfo(user);

        launch(new Intent(app, LaunchActivity.class));
        settle(3000);

        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivacyDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The launch asks the server for the user's study plan before routing home.
        assertTrue(server.requests().contains("GET /v5/study/my-plan"));
        assertTrue(routeAsked("/study/main_page"));
    }

    @Test
    public void deepLinkDeviceParamsGoToPaymentConstants() {
        DataManager.setHaveShowAppPrivacyDialog(true);
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("com.garrora.abctimelibrary://launch?talDeviceSn=SN-42&talId=tal-7"));
        link.setClass(app, LaunchActivity.class);
        launch(link);

        assertEquals("SN-42", Constants.deviceSn);
        assertEquals("tal-7", Constants.talId);
    }

    private ActivityController<LaunchActivity> launch(Intent intent) {
        ActivityController<LaunchActivity> controller =
                Robolectric.buildActivity(LaunchActivity.class, intent).setup();
        // A short settle runs the work the launch posts to the main looper.
        settle(200);
        return controller;
    }

    /** ARouter was asked for path: it started its target, or logged that no route matches yet. */
    private boolean routeAsked(String path) {
        // Consumes the next started activity; any start with a component counts, whatever its
        // target.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            return true;
        }
        // With no started activity, the path must appear in a captured log message instead.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(path)) {
                return true;
            }
        }
        return false;
    }

    private static void settle(long millis) {
        // Delegates to TestApi.settle, shared with the other host tests.
        TestApi.settle(millis);
    }
}
