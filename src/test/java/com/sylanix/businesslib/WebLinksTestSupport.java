package com.sylanix.businesslib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrora.server.ApiServer;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.host.TestApi;

import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Shared set-up of the web and link tests: the host tests' stand-in API server and end of
 * "process", a signed-in user, the main looper and what ARouter did with a path.
 */
public final class WebLinksTestSupport {

    private WebLinksTestSupport() {
    }

    /**
     * Call from @BeforeClass: the one stand-in server of the sandbox (the app reads API_HOST once).
     * ARouter is made to init again with the next app, whatever test ran before in this JVM.
     */
    public static ApiServer server() {
        try {
            TestApi.resetARouter();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return TestApi.server();
    }

    /** Call from @After: ends the test's "process" (the next test gets a new app). */
    public static void endProcess() {
        TestApi.endProcess();
    }

    /** Lily (member 10001 in the server's data), consent given. */
    public static void signInLily() {
        DataManager.setHaveShowAppPrivacyDialog(true);
        UserEntity user = new UserEntity();
        user.member_id = 10001;
        user.token = "tok-lily-7f3a9c";
        DataManager.saveUserInfo(user);
    }

    /** Runs the main looper (and real time, for work other threads post back) for millis. */
    public static void settle(long millis) {
        com.sylanix.host.TestApi.settle(millis);
    }

    /** ARouter found no route for path: the end of the app's code for a part not in the build. */
    public static boolean noRoute(String path) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains("There is no route match the path [" + path + "]")) {
                return true;
            }
        }
        return false;
    }
}
