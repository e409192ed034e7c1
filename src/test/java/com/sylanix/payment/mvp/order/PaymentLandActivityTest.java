/*
 * Tests the landscape store reached through /payment/main_wrapper. The three tests cover its
 * default product price, a productId extra picking the product whose price is shown, and the
 * Lenovo channel, where paying after the parent lock opens the Lenovo pay page with an unpaid
 * order on the server. The channel is set as a system property, which the @After step clears.
 */
package com.sylanix.payment.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.leon.channel.helper.ChannelReaderUtil;
import com.sylanix.payment.PaymentTestSupport;
import com.sylanix.payment.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The landscape store (/payment/main_wrapper, where PaymentHomeInterceptor sends landscape channels) shows the server's products. */
@RunWith(RobolectricTestRunner.class)
public class PaymentLandActivityTest {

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
        // The Lenovo test sets the channel as a JVM system property, and it would otherwise carry
        // over into later tests run in the same process.
        System.clearProperty(ChannelReaderUtil.CHANNEL_PROPERTY);
        PaymentTestSupport.endProcess();
    }

    @Test
    public void theLandscapeStoreShowsTheServersProducts() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/payment/main_wrapper").navigation(caller);
        PaymentLandActivity store = PaymentTestSupport.next(caller, PaymentLandActivity.class);
        assertNotNull(store);
        PaymentTestSupport.settle(1500);
        // With no product asked for, the store shows the ¥398 product's price first.
        assertEquals("¥398", ((TextView) store.findViewById(R.id.text_price)).getText().toString());
    }

    /** A link's product (a server link or push: /payment/main with productId) is the one chosen, its price shown. */
    @Test
    public void theLinksProductIsChosen() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The productId extra chooses reading.vip.month, so its ¥68 price replaces the default
        // one.
        ARouter.getInstance().build("/payment/main_wrapper").withString("productId", "reading.vip.month").navigation(caller);
        PaymentLandActivity store = PaymentTestSupport.next(caller, PaymentLandActivity.class);
        PaymentTestSupport.settle(1500);
        assertEquals("¥68", ((TextView) store.findViewById(R.id.text_price)).getText().toString());
    }

    /**
     * On the Lenovo channel the store pays at once after the parent lock (pay type "7", the order
     * sheet never shown, its agreement ticked as it opens): an unpaid order and Lenovo's pay page.
     */
    @Test
    public void onLenovoTheLockLeadsToLenovoPayWithAnUnpaidOrder() {
        // ChannelReaderUtil reads the channel from this property, so the store behaves as it does
        // on the Lenovo channel.
        System.setProperty(ChannelReaderUtil.CHANNEL_PROPERTY, "lenovo");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/payment/main_wrapper").navigation(caller);
        PaymentLandActivity store = PaymentTestSupport.next(caller, PaymentLandActivity.class);
        PaymentTestSupport.settle(1500);
        ((RecyclerView) store.findViewById(R.id.goods_rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        PaymentTestSupport.settle(300);
        // The bottom bar starts the purchase of the product chosen at position 1, and the parent
        // lock comes up before paying.
        store.findViewById(R.id.l_bottom_root).performClick();
        // Once the lock is passed on this channel, paying goes ahead at once, with no order sheet
        // shown.
        PaymentTestSupport.passLock();

        assertNotNull(PaymentTestSupport.next(store, PaymentLenovoActivity.class));
        synchronized (PaymentTestSupport.server().data().lock()) {
            // lastOrder gives the newest order number; status 1 is the state of the order just
            // made and not yet paid.
            assertEquals(1, PaymentTestSupport.server().data().object("pay_orders")
                    .getAsJsonObject(PaymentTestSupport.lastOrder()).get("status").getAsInt());
        }
    }
}
