/*
 * Checks the providers and interceptors the core registers with ARouter. The statistics provider
 * must come back as one instance whether found by path, by interface or through the app's handler.
 * A web-view route is run through ARouter's interceptor service: with the login-needed mark in its
 * extra the chain stops and opens login, and without it the route passes unchanged. intercept
 * collects which callback fired and waits for it with a latch.
 */
package com.sylanix.services;

import static com.sylanix.services.ServicesTestSupport.settle;
import static com.sylanix.services.ServicesTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sylanix.businesslib.arouter.ArouterConstant;
import com.sylanix.businesslib.statistics.StatisticsProviderImpl;
import com.sylanix.lib_common.base.statistics.IStatisticsProvider;
import com.sylanix.lib_common.base.statistics.IStatisticsProviderHandler;

import com.sylanix.model.login.mvp.NewLoginActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The core's ARouter providers and interceptors are registered and reached. */
@RunWith(RobolectricTestRunner.class)
public class ModuleServicesTest {

    @BeforeClass
    public static void server() {
        // Called for its side effect, so the app boots against the server before any test.
        ServicesTestSupport.server();
    }

    @Before
    public void routes() throws Exception {
        // Binds ARouter to this test's application if needed, so the route table is available.
        ServicesTestSupport.begin();
    }

    @After
    public void endProcess() {
        ServicesTestSupport.endProcess();
    }

    @Test
    public void statisticsProviderIsFoundByPathAndByInterface() {
        // Navigating a provider's path returns the provider instance itself, not a page start.
        Object byPath = ARouter.getInstance().build(IStatisticsProvider.ROUTE_PATH).navigation();
        assertTrue(byPath instanceof StatisticsProviderImpl);
        // Providers are single instances: the path, the interface and the app's handler give the same one.
        assertSame(byPath, ARouter.getInstance().navigation(IStatisticsProvider.class));
        assertSame(byPath, IStatisticsProviderHandler.INSTANCE.getProvider());
    }

    /** A route marked LOGIN_NEED is stopped by LoginInterceptor, which opens login instead. */
    @Test
    public void loginNeededRouteIsInterruptedAndOpensLogin() throws Exception {
        // A route that needs no login of its own; the mark is added by hand.
        Postcard page = ARouter.getInstance().build("/webview/commonwebviewactivity");
        // completion fills the postcard from the route table, extra included, so the mark must be
        // set after it or it would be overwritten.
        LogisticsCenter.completion(page);
        page.setExtra(ArouterConstant.LOGIN_NEED);

        Object[] outcome = intercept(page);

        assertEquals("interrupted", outcome[0]);
        // The interrupt carries "need login" as its message.
        assertEquals("need login", ((Throwable) outcome[1]).getMessage());
        settle(300);
        // 300 ms lets the interceptor start login before the started intents are checked.
        assertNotNull(started(NewLoginActivity.class));
    }

    /** Without the mark, every interceptor (login, payment home) lets the route through. */
    @Test
    public void otherRoutesContinue() throws Exception {
        Postcard page = ARouter.getInstance().build("/webview/commonwebviewactivity");
        LogisticsCenter.completion(page);

        Object[] outcome = intercept(page);

        assertEquals("continued", outcome[0]);
        // The chain hands on the very postcard it was given.
        assertSame(page, outcome[1]);
        settle(200);
        // Without the mark, no login page is started.
        assertNull(started(NewLoginActivity.class));
    }

    /** Runs the app's interceptor chain (ARouter's interceptor service with the registered interceptors). */
    private static Object[] intercept(Postcard postcard) throws InterruptedException {
        // ARouter's own interceptor service, reached by its built-in path, runs the registered
        // interceptors in order.
        InterceptorService service =
                (InterceptorService) ARouter.getInstance().build("/arouter/service/interceptor").navigation();
        // The chain may call back on another thread, so a latch waits for the outcome and an
        // AtomicReference carries it across.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object[]> result = new AtomicReference<>();
        service.doInterceptions(postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard p) {
                result.set(new Object[] {"continued", p});
                done.countDown();
            }

            @Override
            public void onInterrupt(Throwable exception) {
                result.set(new Object[] {"interrupted", exception});
                done.countDown();
            }
        });
        // Fails the test if neither callback came within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Element 0 tells which callback fired; element 1 holds the postcard for a continue or the
        // throwable for an interrupt.
        return result.get();
    }
}
