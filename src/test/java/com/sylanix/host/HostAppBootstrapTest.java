package com.sylanix.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.file.CustomProcessFileStrategy;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.base.CommonWebViewActivity;
import com.sylanix.host.app.HostApp;
import com.sylanix.lib_common.utils.AppContext;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HostApp sets the app up in the main process. */
@RunWith(RobolectricTestRunner.class)
public class HostAppBootstrapTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    @Test
    public void mainProcessSetUp() {
        // Robolectric creates the Application the manifest names, in the main process.
        HostApp app = (HostApp) RuntimeEnvironment.getApplication();
        assertEquals("com.garrora.abctimelibrary", app.getPackageName());

        // BaseApplication ran: the app context, the Dagger app component with its HTTP helper,
        // and the component delegate built from the manifest's components.
        assertSame(app, AppContext.get());
        assertNotNull(app.getAppComponent().retrofitHelper());
        assertNotNull(app.mComponentDelegate);

        // ARouter is initialised with the route tables found on the class path, and its own
        // interceptor service is there.
        Postcard web = ARouter.getInstance().build("/webview/commonwebviewactivity");
        LogisticsCenter.completion(web);
        assertEquals(CommonWebViewActivity.class, web.getDestination());
        assertTrue(ARouter.getInstance().build("/arouter/service/interceptor").navigation()
                instanceof InterceptorService);

        // The downloader is the app's own, with its process file strategy.
        assertTrue(OkDownload.with().processFileStrategy() instanceof CustomProcessFileStrategy);
        assertTrue(app instanceof BaseApplication);
    }
}
