package com.sylanix.businesslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sylanix.businesslib.base.CommonWebViewActivity;
import com.sylanix.businesslib.data.ActiveBean;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

/** A banner's link_type 0 to 6, each to the screen, web page or scene its branch names. */
@RunWith(RobolectricTestRunner.class)
public class LinkJumpHelperTest {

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
        WebLinksTestSupport.endProcess();
    }

    @Test
    public void bannerLinkTypes() {
        // 0: a web page in the in-app web view, with the banner's title.
        Intent web = open(banner(0, "https://h5.example/spring", "Spring"));
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/spring", web.getStringExtra(CommonWebViewActivity.TAG_URL));
        assertEquals("Spring", web.getStringExtra(CommonWebViewActivity.TITLE_INTENT));

        // 1: a page path; activity_id travels as an int extra, the other query parameters as
        // strings.
        Intent page = open(banner(1, "/webview/commonwebviewactivity?activity_id=12&TAG_URL=https%3A%2F%2Fh5.example%2Fa", null));
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(12, page.getIntExtra("activity_id", 0));
        assertEquals("https://h5.example/a", page.getStringExtra(CommonWebViewActivity.TAG_URL));

        // 2: an outside web link goes to the browser.
        Intent browser = open(banner(2, "https://shop.example/books", null));
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://shop.example/books", browser.getDataString());

        // 3 (WeChat mini program), 4 and 5 (open WeChat) open the socialize page.
        for (int type = 3; type <= 5; type++) {
            ActiveBean wechat = banner(type, "pages/index", null);
            wechat.app_id = "gh_reading";
            Intent socialize = open(wechat);
            assertEquals("com.sylanix.socialize.view.SocializeMainActivity", socialize.getComponent().getClassName());
            assertEquals(type == 3 ? -3206 : -3207, socialize.getIntExtra("SOCIALIZE_TYPE_KEY", 0));
        }

        // 6: a Unity scene, through the Unity jump provider (the studyflow part, routed by ARouter$$Root$$studyflow).
        ShadowLog.clear();
        ActiveBean unity = banner(6, "", null);
        unity.linkConfig.put("unitySceneType", "3");
        LinkJumpHelper.link(app, unity);
        WebLinksTestSupport.settle(500);
        assertFalse(WebLinksTestSupport.noRoute("/sylanix/unityjump/provider"));
    }

    private Intent open(ActiveBean banner) {
        LinkJumpHelper.link(app, banner);
        WebLinksTestSupport.settle(500);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("link_type " + banner.link_type, next);
        return next;
    }

    private static ActiveBean banner(int linkType, String link, String title) {
        ActiveBean banner = new ActiveBean();
        banner.link_type = linkType;
        banner.link = link;
        banner.title = title;
        banner.linkConfig = new HashMap<>();
        return banner;
    }
}
