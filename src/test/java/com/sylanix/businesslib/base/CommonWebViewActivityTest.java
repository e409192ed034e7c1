/*
 * Opens the in-app web page through the app's routing call, builds the started activity with
 * Robolectric, and checks its title, loaded URL and session cookie. It then invokes the JS bridge
 * handlers directly through dispatch and checks their answers. The signed-in user and the session
 * token are set before the activity is built, and the later checks expect the cookie and member id
 * that come from them.
 */
package com.sylanix.businesslib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.sylanix.businesslib.R;
import com.sylanix.businesslib.WebLinksTestSupport;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.talusercenter.TalUCApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The in-app web page with its cookie and title, and the JS bridge answering the page. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @BeforeClass
    public static void server() {
        WebLinksTestSupport.server();
    }

    @After
    public void endProcess() {
        WebLinksTestSupport.endProcess();
    }

    @Test
    public void opensPageAndAnswersBridgeCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebLinksTestSupport.signInLily();
        // After consent the app sets up the account SDK; a login hands the session its token.
        BaseApplication.netRelatedInit();
        assertTrue(TalUCApi.getTalUserSession().updateToken("tal-tok-lily"));
        // The page is a test resource loaded by its file URL, so no remote page is needed.
        String url = getClass().getResource("/weblinks/bridge-page.html").toString();

        // The app's way in: RouteDelegate.webView -> ARouter "/webview/commonwebviewactivity".
        RouteDelegate.webView(url, "Reading club").jump();
        WebLinksTestSupport.settle(500);
        // The router only records the started intent, so the activity is built from that captured
        // intent.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(CommonWebViewActivity.class.getName(), opened.getComponent().getClassName());

        CommonWebViewActivity activity =
                Robolectric.buildActivity(CommonWebViewActivity.class, opened).setup().get();
        assertEquals("Reading club", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        BridgeWebView web = activity.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie("passport.example").contains("tal_token=tal-tok-lily"));

        // The page's call WebViewJavascriptBridge.callHandler('GetUserMem', '', cb) as it arrives.
        AtomicReference<String> answer = new AtomicReference<>();
        // dispatch returns true when the named handler answers; the AtomicReference keeps only the
        // latest reply, which the next call overwrites.
        assertTrue(web.dispatch("GetUserMem", "", answer::set));
        assertEquals("10001", new JSONObject(answer.get()).getString("member_id"));

        assertTrue(web.dispatch("AppInfo", "", answer::set));
        JSONObject info = new JSONObject(answer.get());
        assertEquals("7.3.50", info.getString("version"));
        assertEquals(70350, info.getInt("codeValue"));

        // GoBack takes no callback here, and its effect is checked by the activity finishing.
        assertTrue(web.dispatch("GoBack", "", null));
        assertTrue(activity.isFinishing());
    }
}
