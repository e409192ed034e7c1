/*
 * Tests the Lenovo pay page by setting up what it expects to receive. The test first makes an
 * order on the server directly, then posts it as a sticky LenovoPayEvent and starts the page for a
 * result. It checks that the page loads the order's pay URL and stays open while the order is
 * unpaid. Once the server marks the order paid, the page finishes with result code 10200.
 */
package com.sylanix.payment.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.server.handlers.PaymentHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylanix.payment.PaymentTestSupport;
import com.sylanix.payment.R;
import com.sylanix.payment.mvp.order.bean.OrderParamBean;
import com.sylanix.payment.mvp.order.data.OrderInfo;
import com.sylanix.payment.mvp.order.event.LenovoPayEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A Lenovo order is handed to /payment/lenovo_pay as PaymentMainDe hands it (its order in a
 * sticky event): the page opens the server's pay URL and asks the order's state until it is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentLenovoActivityTest {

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
    public void theLenovoPageWaitsUntilTheOrderIsPaid() throws Exception {
        // Makes the order with a direct POST and reads the order from the response's data field,
        // so the page gets a real order number and pay URL.
        JsonObject made = PaymentTestSupport.post("/v2/pay/order/add", "product_id=reading.vip.year&payment_type=7&trade_type=LENOVO");
        OrderInfo order = new Gson().fromJson(made.get("data"), OrderInfo.class);
        OrderParamBean param = new OrderParamBean();
        param.orderNumber = order.pay_order_no;
        param.payment_way = "7";
        // The parameter mirrors the order: its number, pay type "7" and product.
        param.goods_id = order.product_id;
        // Posted as sticky so the page, started only afterwards, still gets the event when it
        // registers.
        EventBus.getDefault().postSticky(new LenovoPayEvent(order, "7", param));
        Activity store = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the page with a request code, so the result code it sets can be read once it
        // finishes.
        ARouter.getInstance().build("/payment/lenovo_pay").navigation(store, 20003);

        PaymentLenovoActivity lenovo = PaymentTestSupport.next(store, PaymentLenovoActivity.class);
        // The web view must have loaded the pay URL from the order the server made.
        assertEquals(order.lenovo_pay.pay_url, shadowOf((android.webkit.WebView) lenovo.findViewById(R.id.web_pay_view)).getLastLoadedUrl());
        PaymentTestSupport.settle(4000);
        // After 4000 of settling the order is still unpaid, so the page keeps waiting instead of
        // finishing.
        assertFalse(lenovo.isFinishing());
        // Changes the order's state on the server directly, as a finished payment would.
        PaymentHandler.markPaid(PaymentTestSupport.server().data(), order.pay_order_no);
        PaymentTestSupport.settle(4000);
        assertTrue(lenovo.isFinishing());
        // The page finishes with this result code once its next check finds the order paid.
        assertEquals(10200, shadowOf(lenovo).getResultCode());
    }
}
