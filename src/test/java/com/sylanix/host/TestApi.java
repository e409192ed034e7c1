package com.sylanix.host;

import com.garrora.server.ApiServer;

/**
 * One stand-in API server for the tests of a Robolectric sandbox. The app reads API_HOST once (the
 * businesslib BuildConfig), when it first boots, so the property is set from @BeforeClass, before
 * any application is created, and the server stays up for every test that shares the sandbox.
 */
final class TestApi {

    private static ApiServer server;

    private TestApi() {
    }

    /**
     * Ends the test's "process": Robolectric creates a new Application for the next test in the
     * same class loader, and the app sets these up once per process (a second init throws).
     */
    static void endProcess() {
        com.sylanix.lib_common.utils.AppContext.mAppContext = null;
        try {
            java.lang.reflect.Field singleton =
                    com.liulishuo.okdownload.OkDownload.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            // The app registers its subscribers on the default EventBus at start.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("API_HOST", server.baseUrl());
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        }
        return server;
    }
}
