package com.sylanix.payment.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sylanix.payment.PaymentTestSupport;
import com.sylanix.payment.R;
import com.sylanix.socialize.view.SocializeMainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Before the A/B answers have come (or with the control answer), /payment/main goes through
 * PaymentHomeInterceptor to the V5 store with the server's products; choosing one and paying makes
 * an order on the server and hands it to the chosen pay type.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private Activity caller;

    @BeforeClass
    public static void server() {
        PaymentTestSupport.server();
    }

    @Before
    public void begin() throws Exception {
        PaymentTestSupport.begin();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void endProcess() {
        PaymentTestSupport.endProcess();
    }

    @Test
    public void choosingAProductMakesAnOrderAndHandsItToThePayType() {
        ARouter.getInstance().build("/payment/main").navigation(caller);
        PaymentMainActivityV5 store = PaymentTestSupport.next(caller, PaymentMainActivityV5.class);
        assertNotNull(store);
        PaymentTestSupport.settle(1500);
        TextView price = store.findViewById(R.id.text_price);
        assertEquals("¥398", price.getText().toString());

        PaymentTestSupport.buy(store, 1, "¥68", 1);
        // The server made an unpaid order of the chosen product and Alipay is handed its pay request.
        SocializeMainActivity alipay = PaymentTestSupport.next(store, SocializeMainActivity.class);
        assertNotNull(alipay);
        assertEquals(-3203, alipay.getIntent().getIntExtra("SOCIALIZE_TYPE_KEY", 0));
        String orderString = (String) alipay.getIntent().getSerializableExtra("WECHAT_KEY_CONTENT");
        String orderNo = orderString.replaceAll(".*out_trade_no=(\\w+).*", "$1");
        JsonObject made;
        synchronized (PaymentTestSupport.server().data().lock()) {
            made = PaymentTestSupport.server().data().object("pay_orders").getAsJsonObject(orderNo);
        }
        assertEquals("reading.vip.month", made.get("product_id").getAsString());
        assertEquals(PaymentTestSupport.MEMBER, made.get("member_id").getAsLong());
        assertEquals(1, made.get("status").getAsInt());
    }
}
