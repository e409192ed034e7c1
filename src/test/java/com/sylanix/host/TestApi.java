package com.sylanix.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrora.server.ApiServer;

import java.time.Duration;

/**
 * One stand-in API server for all the tests of a Robolectric sandbox. The app reads API_HOST once
 * (the businesslib BuildConfig, when it first boots in the sandbox), so every test class must use
 * this same server: call {@link #server()} from @BeforeClass. The server is kept in the system
 * properties, so test supports of other packages that call this find the same one.
 */
public final class TestApi {

    private static final String SHARED = "com.garrora.server.ApiServer.shared";

    private TestApi() {
    }

    /**
     * Ends the test's "process": Robolectric creates a new Application for the next test in the
     * same class loader, and the app sets these up once per process (a second init throws).
     */
    public static void endProcess() {
        com.sylanix.lib_common.utils.AppContext.mAppContext = null;
        // What the child said and no listening heard goes with the process.
        com.garrora.microphone.Microphone.hear();
        try {
            java.lang.reflect.Field singleton =
                    com.liulishuo.okdownload.OkDownload.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            // The app registers its subscribers on the default EventBus at start.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // ARouter initialises once and keeps that Application as its context; the next
            // Application initialises it again (its route tables stay registered).
            resetARouter();
            // The app's toast queues its messages on the process's Application; they go with it.
            freshToast();
            // The file provider keeps each authority's roots, the process's own directories; they go with it.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            // The home's shared context keeps the book baseline of the last home; with one, a new
            // home places its cloud path at once and reposts itself until laid out.
            com.garrora.studyflow.home202411.MainPageActivityContext.Companion.getInstance()
                    .setBaseLocationChange(new com.kunminx.architecture.ui.callback.UnPeekLiveData<>());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's shared toast (ToastUtil) forgets the messages queued on it; the next one makes a new toast. */
    public static void freshToast() throws ReflectiveOperationException {
        java.lang.reflect.Field toast = com.sylanix.lib.widget.util.ToastUtil.class.getDeclaredField("sharedToast");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    /** ARouter keeps the Application it was first initialised with; it is made to init again. */
    public static void resetARouter() throws ReflectiveOperationException {
        for (String name : new String[] {"com.alibaba.android.arouter.launcher.ARouter",
                "com.alibaba.android.arouter.launcher._ARouter"}) {
            java.lang.reflect.Field hasInit = Class.forName(name).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
    }

    public static synchronized ApiServer server() {
        Object shared = System.getProperties().get(SHARED);
        if (shared instanceof ApiServer) {
            return (ApiServer) shared;
        }
        // The device runs in China's time, as the app's users' devices (and the server's days) do.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        ApiServer server = ApiServer.start(0);
        System.getProperties().put(SHARED, server);
        System.setProperty("API_HOST", server.baseUrl());
        System.setProperty("PD_ACCOUNT_HOST", server.baseUrl());
        System.setProperty("AI_TUTOR_WS", com.garrora.server.handlers.AiTutorHandler.socketUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        return server;
    }

    /** Runs the main looper (and real time, for work other threads post back) for millis. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }
}
