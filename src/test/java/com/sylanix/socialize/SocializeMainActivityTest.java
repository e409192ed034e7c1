/*
 * Drives the /socialize/main route through ARouter from a plain caller activity, with a type code
 * in SOCIALIZE_TYPE_KEY and content in WECHAT_KEY_CONTENT. Each test then takes the started
 * SocializeMainActivity and checks whether it is finishing, the result code it set and the latest
 * toast. PaymentTestSupport supplies the shared server and the per-test begin and end.
 */
package com.sylanix.socialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.abctimelibrary.wxapi.IWechatServiceImpl;
import com.sylanix.businesslib.wechat.IWechatService;
import com.sylanix.businesslib.wechat.bean.WeChatPaymentBean;
import com.sylanix.payment.PaymentTestSupport;
import com.sylanix.socialize.view.SocializeMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * /socialize/main runs what SOCIALIZE_TYPE_KEY asks for and hands the result back to its
 * caller; /socialize/service is the app's WeChat service. There is no WeChat app here, so a
 * WeChat request ends in the app's "install WeChat" answer.
 */
@RunWith(RobolectricTestRunner.class)
public class SocializeMainActivityTest {

    /**
     * A plain activity that navigates with a request code, so the started page has a caller to
     * return its result to.
     */
    private Activity caller;

    @BeforeClass
    public static void server() {
        PaymentTestSupport.server();
    }

    @Before
    public void begin() throws Exception {
        // Runs before the caller is built, so the per-test set-up is in place before any test
        // navigates.
        PaymentTestSupport.begin();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void endProcess() {
        PaymentTestSupport.endProcess();
    }

    @Test
    public void weChatPayWithoutWeChatEndsWithTheInstallAnswer() {
        WeChatPaymentBean order = new WeChatPaymentBean();
        order.appId = WeChatConfig.getWexinID();
        order.prepayId = "wx-prepay-1";
        ARouter.getInstance().build("/socialize/main")
                .withInt("SOCIALIZE_TYPE_KEY", -3204)
                .withSerializable("WECHAT_KEY_CONTENT", order)
                .navigation(caller, 10004);

        // next reads the caller's next started activity as a SocializeMainActivity; it is asserted
        // finishing before any settle call, so the WeChat outcome is settled when the page starts.
        SocializeMainActivity socialize = PaymentTestSupport.next(caller, SocializeMainActivity.class);
        assertNotNull(socialize);
        assertTrue(socialize.isFinishing());
        assertEquals(13062, shadowOf(socialize).getResultCode());
        // The result code is read at once, but the toast only after 1200 ms of settling.
        PaymentTestSupport.settle(1200);
        assertEquals("啊哦，请安装微信后支付哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayWithoutTheServiceEndsAsFailed() {
        ARouter.getInstance().build("/socialize/main")
                .withInt("SOCIALIZE_TYPE_KEY", -3203)
                .withSerializable("WECHAT_KEY_CONTENT", "app_id=2021000000000000&biz_content=%7B%22out_trade_no%22%3A%22P1%22%7D")
                .navigation(caller, 10005);

        SocializeMainActivity socialize = PaymentTestSupport.next(caller, SocializeMainActivity.class);
        // Polls up to 60 times at 500 ms, about 30 seconds, because this path does not finish at
        // once; if it never finishes, the assertion below fails.
        for (int i = 0; i < 60 && !socialize.isFinishing(); i++) {
            PaymentTestSupport.settle(500);
        }
        assertTrue(socialize.isFinishing());
        assertEquals(559366, shadowOf(socialize).getResultCode());
    }

    @Test
    public void anUnknownTypeIsRefused() {
        // Type 7 matches none of the handled types; request code 1 does not matter, since no
        // result code is checked.
        ARouter.getInstance().build("/socialize/main").withInt("SOCIALIZE_TYPE_KEY", 7).navigation(caller, 1);

        SocializeMainActivity socialize = PaymentTestSupport.next(caller, SocializeMainActivity.class);
        assertTrue(socialize.isFinishing());
        assertEquals("类型不对", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWeChatServiceIsFoundByPathAndInterface() {
        // The same service is resolved two ways: by path it must be the IWechatServiceImpl class,
        // and by interface it reports that WeChat is not installed.
        Object byPath = ARouter.getInstance().build("/socialize/service").navigation();
        assertTrue(byPath instanceof IWechatServiceImpl);
        IWechatService service = ARouter.getInstance().navigation(IWechatService.class);
        assertFalse(service.isWXAppInstalled());
    }
}
