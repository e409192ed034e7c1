package com.sylanix.businesslib.arouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.garrora.studyflow.home202411.MainPageActivity;
import com.google.gson.Gson;
import com.sylanix.businesslib.WebLinksTestSupport;
import com.sylanix.businesslib.base.CommonWebViewActivity;
import com.sylanix.businesslib.data.RouteBean;
import com.sylanix.host.mvp.main.LaunchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.URLEncoder;

/** A push payload and a widget URI turned into the page, web page or Unity scene they name. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    private Application app;

    @BeforeClass
    public static void server() {
        WebLinksTestSupport.server();
    }

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        WebLinksTestSupport.signInLily();
        ShadowLog.clear();
    }

    @After
    public void endProcess() {
        DeepLinkRouter.INSTANCE.resetCurrentDeepLinkRoute();
        WebLinksTestSupport.endProcess();
    }

    @Test
    public void pushPayloadsOpenWebPageAndStudyFlow() {
        // A push payload as the home page decodes it (Gson into RouteBean) and hands it on.
        String web = "{\"link\":\"/EvdaNia/web\",\"link_type\":1,"
                + "\"params\":{\"url\":\"https://h5.example/club\",\"title\":\"Club\",\"portrait\":\"1\"}}";
        DeepLinkRouter.INSTANCE.jumpByRouteBean(null, new Gson().fromJson(web, RouteBean.class));
        WebLinksTestSupport.settle(1500);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/club", page.getStringExtra(CommonWebViewActivity.TAG_URL));
        assertEquals("Club", page.getStringExtra(CommonWebViewActivity.TITLE_INTENT));
        assertEquals("1", page.getStringExtra("portrait"));
        assertTrue(DeepLinkRouter.INSTANCE.checkIsCurrentDeepLinkRoute(UriLinkIOSMapping.WEB_H5));

        // "/EvdaNia/ReadBook", handed to the home page as LaunchActivity hands a link on, opens the
        // study flow by its scheme link.
        Intent link = new Intent(app, MainPageActivity.class)
                .putExtra("urlQueryParameter", "{\"link\":\"/EvdaNia/ReadBook\",\"link_type\":1}");
        MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class, link).setup().get();
        WebLinksTestSupport.settle(2000);
        Uri flow = null;
        for (Intent started = shadowOf(home).getNextStartedActivity(); started != null && flow == null;
                started = shadowOf(home).getNextStartedActivity()) {
            flow = started.getData();
        }
        assertEquals(Uri.parse("com.garrora.abctimelibrary://studyflow/study/transition"), flow);

        // The 21-day punch page has no route: ARouter's "no route" is where the app's code ends.
        DeepLinkRouter.INSTANCE.jumpByRouteBean(null, new RouteBean(1, "/ABCReading/21DaysPunch/punch"));
        WebLinksTestSupport.settle(1200);
        assertTrue(WebLinksTestSupport.noRoute("/punch21/home"));
    }

    @Test
    public void widgetUriLaunchesAppAndAsksForItsUnityScene() throws Exception {
        // The words widget's link, built as WidgetsBroadcastReceiver.launchApp builds it.
        String payload = "{\"link\":\"/EvdaNia/UnityPage\",\"link_type\":6,\"jumpType\":\"1\","
                + "\"params\":{\"unitySceneType\":\"7\"}}";
        Uri link = Uri.parse("evdania://router?payload=" + URLEncoder.encode(payload, "UTF-8"));
        Intent intent = new Intent(Intent.ACTION_VIEW, link);
        intent.setPackage(app.getPackageName());
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(LaunchActivity.class.getName(), target.activityInfo.name);

        // LaunchActivity keeps the payload for the home page (/study/main_page), where it opens.
        intent.setClassName(app, target.activityInfo.name);
        Robolectric.buildActivity(LaunchActivity.class, intent).setup();
        WebLinksTestSupport.settle(3000);
        String home = null;
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null && home == null;
                started = shadowOf(app).getNextStartedActivity()) {
            if (started.getComponent() != null
                    && started.getComponent().getClassName().endsWith("home202411.MainPageActivity")) {
                home = started.getComponent().getClassName();
            }
        }
        assertNotNull(home);

        // The payload, decoded as the home page does, asks for the Unity jump provider (studyflow).
        RouteBean bean = new Gson().fromJson(link.getQueryParameter("payload"), RouteBean.class);
        DeepLinkRouter.INSTANCE.jumpByRouteBean(null, bean);
        WebLinksTestSupport.settle(1600);
        assertTrue(DeepLinkRouter.INSTANCE.checkIsCurrentDeepLinkRoute(UriLinkIOSMapping.UNITY_PAGE));
        assertFalse(WebLinksTestSupport.noRoute("/sylanix/unityjump/provider"));
    }
}
