package com.sylanix.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.server.ApiServer;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Shared set-up of the services tests: the stand-in API server (one for the JVM, see server()),
 * the start and end of a test's "process" (what the app sets up once per process is bound to the
 * test's application).
 */
final class ServicesTestSupport {

    private static ApiServer server;

    private ServicesTestSupport() {
    }

    /**
     * The one stand-in API server of the test JVM, shared with the host tests (com.sylanix.host.TestApi
     * starts it and points API_HOST at it): the app reads API_HOST only at its first boot, so a
     * second server would never be asked.
     */
    static synchronized ApiServer server() {
        if (server == null) {
            server = com.sylanix.host.TestApi.server();
        }
        return server;
    }

    /**
     * Called first in each test: the app sets some things up once per process (ARouter's context,
     * the lifecycle interceptors); when an earlier test's application still holds them, they are
     * set up again for this test's application, as a new process would.
     */
    static void begin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Class<?> inner = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        Field context = inner.getDeclaredField("mContext");
        context.setAccessible(true);
        if (context.get(null) != app) {
            resetOncePerProcess();
            com.alibaba.android.arouter.core.ClassPathRouteTables.register();
            ARouter.init(app);
        }
    }

    /** Robolectric makes a new Application per test in one class loader; the app's once-per-process set-ups are reset. */
    static void endProcess() {
        com.sylanix.host.TestApi.endProcess();
        try {
            resetOncePerProcess();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void resetOncePerProcess() throws ReflectiveOperationException {
        // The lifecycle interceptors (LogoutInterceptor among them) are set up once per process.
        Field setup = com.sylanix.businesslib.LifecycleEventManager.class.getDeclaredField("setup");
        setup.setAccessible(true);
        setup.setBoolean(null, false);
        Field interceptors = com.sylanix.businesslib.LifecycleEventManager.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        ((java.util.List<?>) interceptors.get(null)).clear();
        // ARouter keeps the context it was first initialised with and would start the next
        // test's pages from the ended application; the next application initialises it again.
        com.sylanix.host.TestApi.resetARouter();
    }

    /** The user agreed to the privacy policy: the app does its network-related set-up (as LaunchActivity does after consent). */
    static void consentAndInit() throws Exception {
        DataManager.setHaveShowAppPrivacyDialog(true);
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        netInit.setBoolean(null, false);
        BaseApplication.netRelatedInit();
        settle(300);
    }

    static void loginAs(long memberId, String token) {
        UserEntity user = new UserEntity();
        user.member_id = (int) memberId;
        user.token = token;
        DataManager.saveUserInfo(user);
    }

    /** The started activities, oldest first, until one of the given class comes up; null if none. */
    static Intent started(Class<? extends Activity> page) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && page.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    static void settle(long millis) {
        com.sylanix.host.TestApi.settle(millis);
    }
}
