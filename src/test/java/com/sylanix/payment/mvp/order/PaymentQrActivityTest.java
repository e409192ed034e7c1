/*
 * Tests the QR pay page reached by choosing WeChat pay in the V5 store. Robolectric's device has
 * no WeChat app, so WeChat pay goes to the QR page. One test checks that the page keeps asking for
 * the order's state until the server marks it paid and then finishes with 10200. The other stops
 * the page while the order is paid and checks that it only finishes after it comes back to the
 * front.
 */
package com.sylanix.payment.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.server.handlers.PaymentHandler;
import com.sylanix.payment.PaymentTestSupport;
import com.sylanix.payment.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * WeChat pay on a device without WeChat goes to the QR page (/payment/qr_pay) with the
 * server's pay URL; the page asks the order's state until it is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentQrActivityTest {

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
    public void weChatWithoutTheAppPaysByQrCodeUntilTheOrderIsPaid() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/payment/main").navigation(caller);
        PaymentMainActivityV5 store = PaymentTestSupport.next(caller, PaymentMainActivityV5.class);
        PaymentTestSupport.settle(1500);
        // Buys the ¥398 product at position 0 with the pay type at position 0, which leads to the
        // QR page because the app is missing.
        PaymentTestSupport.buy(store, 0, "¥398", 0);

        PaymentQrActivity qr = PaymentTestSupport.next(store, PaymentQrActivity.class);
        assertNotNull(qr);
        assertEquals("请使用微信扫码支付", ((TextView) qr.findViewById(R.id.payment_type_tv)).getText().toString());
        // The order just made is the newest one on the server, so its number is taken for markPaid
        // below.
        String orderNo = PaymentTestSupport.lastOrder();

        // Unpaid: the page keeps asking.
        PaymentTestSupport.settle(6000);
        // Even after 6000 of settling, an unpaid order keeps the page open.
        assertFalse(qr.isFinishing());
        PaymentHandler.markPaid(PaymentTestSupport.server().data(), orderNo);
        PaymentTestSupport.settle(4000);
        assertTrue(qr.isFinishing());
        assertEquals(10200, shadowOf(qr).getResultCode());
    }

    @Test
    public void thePageAsksAgainWhenTheUserComesBack() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/payment/main").navigation(caller);
        PaymentMainActivityV5 store = PaymentTestSupport.next(caller, PaymentMainActivityV5.class);
        PaymentTestSupport.settle(1500);
        PaymentTestSupport.buy(store, 0, "¥398", 0);
        // A controller, rather than the activity alone, lets the test drive the page's lifecycle.
        ActivityController<PaymentQrActivity> qr = PaymentTestSupport.nextController(store, PaymentQrActivity.class);

        // The parent leaves the page to pay on the other phone, and the order is paid meanwhile.
        qr.pause().stop();
        // The order is paid while the page is stopped.
        PaymentHandler.markPaid(PaymentTestSupport.server().data(), PaymentTestSupport.lastOrder());
        PaymentTestSupport.settle(4000);
        // A stopped page does not finish even though the order is now paid, so it only checks
        // again once it is back in front.
        assertFalse(qr.get().isFinishing());
        // Restarting and resuming the page makes it ask again, and the paid state then finishes
        // it.
        qr.restart().resume();
        PaymentTestSupport.settle(4000);
        assertTrue(qr.get().isFinishing());
        assertEquals(10200, shadowOf(qr.get()).getResultCode());
    }
}
