/*
 * Checks how the app ends a session. API error codes go to the exception handler taken from
 * IKtxConfig, the account SDK sends a logout broadcast, and an EventLogout can be posted on the
 * bus. Each path is followed to its outcome: the login-status dialog, the offline notice page, or
 * home with or without from_logout. Before each test the user data is cleared, the user logged in
 * again and init done, and the offline manager and the shadow dialogs are reset. The manager is
 * released again after each test, because its state would otherwise carry into the next test.
 */
package com.sylanix.services;

import static com.sylanix.services.ServicesTestSupport.settle;
import static com.sylanix.services.ServicesTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.garrora.server.ApiServer;
import com.garrora.server.handlers.ServicesHandler;
import com.garrora.studyflow.home202411.MainPageActivity;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.sylanix.businesslib.R;
import com.sylanix.businesslib.base.UserOffLineTipsActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.dialog.UserLoginOffLineManager;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.businesslib.event.logout.EventLogout;
import com.sylanix.ktx.utils.IKtxConfig;
import com.sylanix.lib_common.data.network.exception.ApiException;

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

/** A session that the server ended, or the account SDK's logout, ends in the offline notice and login. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    /**
     * The user id and token every test logs in with; the restore test checks that the server holds
     * this token again.
     */
    private static final long LILY = 10001;
    private static final String LILY_TOKEN = "tok-lily-7f3a9c";

    /**
     * Static, so the tests can change the server's sessions and read the requests it recorded.
     */
    private static ApiServer server;
    private Application app;

    @BeforeClass
    public static void server() {
        server = ServicesTestSupport.server();
    }

    @Before
    public void loggedInLily() throws Exception {
        ServicesTestSupport.begin();
        app = RuntimeEnvironment.getApplication();
        // Cleared first so that loginAs stores only this user before consentAndInit runs.
        DataManager.clearUserData();
        ServicesTestSupport.loginAs(LILY, LILY_TOKEN);
        ServicesTestSupport.consentAndInit();
        // Drops any offline view state left by an earlier test.
        UserLoginOffLineManager.INSTANCE.release();
        // Reset so that getLatestDialog returns only dialogs from this test.
        ShadowDialog.reset();
    }

    @After
    public void endProcess() {
        UserLoginOffLineManager.INSTANCE.release();
        ServicesTestSupport.endProcess();
    }

    /** The codes that mean "the token is gone": the user is logged out and the dialog leads to login. */
    @Test
    public void codes900And2004And308LogOutAndLeadToLogin() {
        // Each of the three codes is checked in turn on a fresh page.
        for (int code : new int[] {900, 2004, 308}) {
            // Logged in again on each pass, because the previous code logged the user out.
            ServicesTestSupport.loginAs(LILY, LILY_TOKEN);
            // Reset on each pass, so the dialog checked below is the one this code showed.
            ShadowDialog.reset();
            Activity page = Robolectric.buildActivity(Activity.class).setup().get();

            // True means the handler consumed the error.
            boolean handled = IKtxConfig.getInstance().getExceptionHandler()
                    .onInterceptException(page, new ApiException(code, "token expired"));

            // The message names the code, so a failure shows which code it was.
            assertTrue("code " + code, handled);
            assertTrue("code " + code, DataManager.isNotLogin());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull("code " + code, dialog);
            assertTrue("code " + code, dialog.isShowing());
        }
        // The dialog's only button opens home flagged from_logout, where login follows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button is found by its string resource text, since the dialog's views have no id
        // used here.
        TextView relogin = findText(dialog, app.getString(R.string.login_status_error_relogin));
        assertNotNull(relogin);
        relogin.performClick();
        // 300 ms lets the click start home before the started intents are read.
        settle(300);
        Intent home = started(MainPageActivity.class);
        assertNotNull(home);
        assertTrue(home.getBooleanExtra("from_logout", false));
    }

    /** Other errors are not a logout: the user stays, nothing is intercepted. */
    @Test
    public void otherCodesKeepTheUser() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(IKtxConfig.getInstance().getExceptionHandler()
                .onInterceptException(page, new ApiException(500, "server error")));
        // The user is still logged in after the 500.
        assertFalse(DataManager.isNotLogin());
    }

    /** Code 1000 (logged out elsewhere) opens the offline notice and keeps the stored user for the restore. */
    @Test
    public void code1000OpensOfflineNotice() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(IKtxConfig.getInstance().getExceptionHandler()
                .onInterceptException(page, new ApiException(1000, "logged out")));
        // The offline notice is started from the page that got the error.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(UserOffLineTipsActivity.class.getName(), next.getComponent().getClassName());
        // Unlike 900, 2004 and 308, code 1000 leaves the stored user in place, so the session can
        // be restored.
        assertFalse(DataManager.isNotLogin());
    }

    /**
     * Signed in on another device: the account SDK's logout broadcast opens the offline notice;
     * "restore login" takes the session back on the server and goes home.
     */
    @Test
    public void signedInElsewhereOfflineNoticeRestoresSession() {
        // The server now holds another token for the user, as if the user had signed in on another
        // device.
        ServicesHandler.signInElsewhere(server.data(), LILY, "tok-lily-other-device");

        TalAccSdk.getInstance().sendLogoutBroadcast(1, "signed in elsewhere");
        settle(200);
        // Read from the application, since the broadcast has no page to start from.
        Intent offline = shadowOf(app).getNextStartedActivity();
        assertNotNull(offline);
        assertEquals(UserOffLineTipsActivity.class.getName(), offline.getComponent().getClassName());

        ActivityController<UserOffLineTipsActivity> tips =
                Robolectric.buildActivity(UserOffLineTipsActivity.class, offline).setup();
        // The manager records the notice as showing once the page is set up.
        assertTrue(UserLoginOffLineManager.INSTANCE.isViewShowing());
        // btn_right is the restore button of the notice.
        tips.get().findViewById(R.id.btn_right).performClick();
        // 2000 ms leaves time for the recover request and its reply.
        settle(2000);

        assertTrue(server.requests().contains("POST /v2/member/passport/recover-login"));
        // After the restore, the server's token for the user is the original one again.
        assertEquals(LILY_TOKEN, server.data().userById(LILY).get("token").getAsString());
        Intent home = started(MainPageActivity.class);
        assertNotNull(home);
        // A restored session goes home without from_logout, so login does not follow.
        assertFalse(home.getBooleanExtra("from_logout", false));
        assertTrue(tips.get().isFinishing());
    }

    /** A session that can't be restored (token unknown to the server: 900) goes to login instead. */
    @Test
    public void restoreOfUnknownSessionGoesToLogin() {
        // The server does not know this token, so the restore fails with 900.
        ServicesTestSupport.loginAs(LILY, "tok-lily-long-gone");
        ActivityController<UserOffLineTipsActivity> tips = Robolectric.buildActivity(
                UserOffLineTipsActivity.class, new Intent(app, UserOffLineTipsActivity.class)).setup();
        tips.get().findViewById(R.id.btn_right).performClick();
        settle(2000);

        assertTrue(server.requests().contains("POST /v2/member/passport/recover-login"));
        Intent home = started(MainPageActivity.class);
        assertNotNull(home);
        // A failed restore sets from_logout, leading to login as the codes above do.
        assertTrue(home.getBooleanExtra("from_logout", false));
        assertTrue(tips.get().isFinishing());
    }

    /** An EventLogout posted on the bus shows the login-status dialog over the tracked top page. */
    @Test
    public void logoutEventShowsDialogOverTopPage() {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        // What the system reports as the top of the task.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The top of the task is set to this page's component, so the dialog has a page to show
        // over.
        task.topActivity = top.getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
        ShadowDialog.reset();
        // Posted with the dialogs just reset, so the latest one comes from this event.
        EventBusUtil.post(new EventLogout());
        settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The dialog is recognised by its content text.
        assertNotNull(findText(dialog, app.getString(R.string.login_status_error_content)));
    }

    private static TextView findText(Dialog dialog, String text) {
        // Searches the dialog's decor view, the root of its window.
        return findText(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first, in child order; it returns the first TextView whose text equals text, or null
     * if none matches. contentEquals compares any CharSequence, so styled text matches too.
     */
    private static TextView findText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
