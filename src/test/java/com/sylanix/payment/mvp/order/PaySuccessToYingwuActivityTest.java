/*
 * Opens the page shown after paying for the reading mini program, taps its confirm button, and
 * checks the extras on the SocializeMainActivity that it starts.
 */
package com.sylanix.payment.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sylanix.payment.PaymentTestSupport;
import com.sylanix.payment.R;
import com.sylanix.socialize.view.SocializeMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reading mini-program page after paying (/payment/pay_success_yingwu) opens the mini program through /socialize/main. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessToYingwuActivityTest {

    @BeforeClass
    public static void server() {
        PaymentTestSupport.server();
    }

    @Before
    public void begin() throws Exception {
        PaymentTestSupport.begin();
    }

    @After
    public void endProcess() {
        PaymentTestSupport.endProcess();
    }

    @Test
    public void sureOpensTheMiniProgram() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/payment/pay_success_yingwu").navigation(caller);
        PaySuccessToYingwuActivity page = PaymentTestSupport.next(caller, PaySuccessToYingwuActivity.class);
        assertNotNull(page);
        // The confirm button routes to the socialize page, which next picks up as the activity the
        // page started.
        page.findViewById(R.id.btn_sure).performClick();

        SocializeMainActivity wechat = PaymentTestSupport.next(page, SocializeMainActivity.class);
        assertNotNull(wechat);
        // getIntExtra falls back to 0 here, so a missing type extra fails the comparison instead
        // of throwing.
        assertEquals(-3206, wechat.getIntent().getIntExtra("SOCIALIZE_TYPE_KEY", 0));
        // The mini program's start path is passed as the first WeChat parameter.
        assertEquals("/pages/index/index", wechat.getIntent().getStringExtra("WECHAT_PARAM_1"));
    }
}
