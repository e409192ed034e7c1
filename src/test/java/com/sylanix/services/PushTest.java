package com.sylanix.services;

import static com.sylanix.services.ServicesTestSupport.settle;
import static com.sylanix.services.ServicesTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.garrora.server.ApiServer;
import com.garrora.studyflow.home202411.MainPageActivity;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTNotificationMessage;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.host.mvp.main.LaunchActivity;
import com.sylanix.notification.service.DemoIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** Push comes up with the app (NotificationComponent), its service handles events, a tapped notification opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static ApiServer server;
    private Application app;

    @BeforeClass
    public static void server() {
        server = ServicesTestSupport.server();
    }

    @Before
    public void freshPushSdk() throws Exception {
        ServicesTestSupport.begin();
        app = RuntimeEnvironment.getApplication();
        // The push SDK's state is per process; the sandbox keeps it from test to test.
        Field initialized = PushManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(PushManager.getInstance(), false);
        for (String name : new String[] {"switches", "tags", "feedback"}) {
            Field f = PushManager.class.getDeclaredField(name);
            f.setAccessible(true);
            Object v = f.get(PushManager.getInstance());
            if (v instanceof Map) {
                ((Map<?, ?>) v).clear();
            } else {
                ((List<?>) v).clear();
            }
        }
        ShadowLog.clear();
    }

    @After
    public void endProcess() {
        ServicesTestSupport.endProcess();
    }

    /**
     * The manifest lists NotificationComponent; after consent the app's late init starts push, with
     * IP/MAC/cell info off; the client id reaches the app's push service, which tags it.
     */
    @Test
    public void consentStartsPush() throws Exception {
        DataManager.setHaveShowAppPrivacyDialog(false);
        assertFalse(PushManager.getInstance().isInitialized());

        ServicesTestSupport.consentAndInit();

        assertTrue(PushManager.getInstance().isInitialized());
        Map<String, Boolean> switches = PushManager.getInstance().getSwitches();
        assertEquals(Boolean.FALSE, switches.get("ip"));
        assertEquals(Boolean.FALSE, switches.get("mac"));
        assertEquals(Boolean.FALSE, switches.get("cellInfo"));
        assertEquals(List.of("官网"), PushManager.getInstance().getTags());
    }

    /** A new client id is tagged with the install channel; an install without a known channel gets the site tag. */
    @Test
    public void clientIdIsTaggedWithChannel() {
        DemoIntentService service = Robolectric.buildService(DemoIntentService.class).create().get();
        service.onReceiveClientId(app, "cid-7");
        assertEquals(List.of("官网"), PushManager.getInstance().getTags());
    }

    /** An arriving notification is logged with its payload (the SDK itself shows it). */
    @Test
    public void arrivedNotificationIsLogged() {
        DemoIntentService service = Robolectric.buildService(DemoIntentService.class).create().get();
        GTNotificationMessage msg = new GTNotificationMessage("task-3", "msg-3", "New book", "new-book:42");
        service.onNotificationMessageArrived(app, msg);
        assertTrue(ServicesTestSupport.logged("receiver payload = new-book:42"));
    }

    /**
     * A tapped notification opens LaunchActivity with the push's task, action and payload: the
     * click is reported back to the push SDK and the payload goes on to the home page.
     */
    @Test
    public void tappedNotificationLandsInLaunchWithPayload() throws Exception {
        DataManager.clearUserData();
        ServicesTestSupport.loginAs(10001, "tok-lily-7f3a9c");
        ServicesTestSupport.consentAndInit();

        Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse("com.garrora.abctimelibrary://launch"))
                .setClass(app, LaunchActivity.class)
                .putExtra("isfrompush", true)
                .putExtra("payload", "book_id=42")
                .putExtra("gttask", "task-9")
                .putExtra("gtaction", "60002");
        Robolectric.buildActivity(LaunchActivity.class, tap).setup();
        settle(3000);

        List<String> feedback = PushManager.getInstance().getFeedbackMessages();
        assertEquals(1, feedback.size());
        assertTrue(feedback.get(0).startsWith("task-9|"));
        assertTrue(feedback.get(0).endsWith("|60002"));
        assertTrue(server.requests().contains("GET /v5/study/my-plan"));
        Intent home = started(MainPageActivity.class);
        assertNotNull(home);
        assertEquals("book_id=42", home.getStringExtra("urlQueryParameter"));
    }
}
