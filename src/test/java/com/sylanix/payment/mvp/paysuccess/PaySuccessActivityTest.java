/*
 * Tests the pay success page opened by its scheme link. The test first sets up server data: a
 * default address for the member, then a real-goods order marked paid. It then checks that the
 * page's last row shows that order with the default address's recipient. Confirming the row must
 * store an address id on the order on the server.
 */
package com.sylanix.payment.mvp.paysuccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.server.handlers.PaymentHandler;
import com.google.gson.JsonObject;
import com.sylanix.businesslib.utils.AESUtils;
import com.sylanix.payment.PaymentTestSupport;
import com.sylanix.payment.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

/**
 * The pay success page (scheme link …/paysuccess) lists the member's paid real goods without
 * an address, with the member's default address; confirming it sets the order's address on the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {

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

    /**
     * Encrypts with AES-CBC as the server expects, then URL-encodes the result so every character
     * of the cipher text survives in a form body.
     */
    private static String enc(String plain) throws Exception {
        return URLEncoder.encode(AESUtils.encryptCBC(plain), "UTF-8");
    }

    @Test
    public void paidRealGoodsGetTheConfirmedAddress() throws Exception {
        // is_default=1 makes this the member's default address, which the page offers for the
        // order.
        PaymentTestSupport.post("/v2/member/member/set-address", "name=" + enc("李雷") + "&phone=" + enc("13900000000")
                + "&province_id=310000&city_id=310100&area_id=310104&address=" + enc("漕溪路2号") + "&is_default=1");
        // Makes an order for the level 2 box, a real-goods product, and takes its number from the
        // response's data.
        JsonObject order = PaymentTestSupport.post("/v2/pay/order/add", "product_id=reading.box.level2&payment_type=2&trade_type=APP");
        String orderNo = order.getAsJsonObject("data").get("pay_order_no").getAsString();
        // Only paid real goods without an address are listed, so the order is marked paid on the
        // server.
        PaymentHandler.markPaid(PaymentTestSupport.server().data(), orderNo);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        caller.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("com.garrora.abctimelibrary://payment/paysuccess"))
                .putExtra(PaySuccessActivity.PAY_SUCCESS_FROM, PaySuccessActivity.FROM_OTHER));
        PaySuccessActivity page = PaymentTestSupport.next(caller, PaySuccessActivity.class);
        assertNotNull(page);
        // Gives the page time to load the member's orders and default address.
        PaymentTestSupport.settle(1500);

        RecyclerView orders = page.findViewById(R.id.recycler_view);
        // The order made here is the newest, so it is expected in the last row.
        RecyclerView.ViewHolder row = orders.findViewHolderForAdapterPosition(orders.getAdapter().getItemCount() - 1);
        assertEquals("Level 2 绘本礼盒", ((TextView) row.itemView.findViewById(R.id.goods_name)).getText().toString());
        // The recipient shown comes from the default address set above.
        assertEquals("李雷", ((TextView) row.itemView.findViewById(R.id.recipient)).getText().toString());
        row.itemView.findViewById(R.id.confirm_address).performClick();
        // Gives the confirm request time to reach the server before the order is read.
        PaymentTestSupport.settle(1000);

        synchronized (PaymentTestSupport.server().data().lock()) {
            JsonObject kept = PaymentTestSupport.server().data().object("pay_orders").getAsJsonObject(orderNo);
            // Confirming has stored an address id on the paid order.
            assertEquals(true, kept.has("address_id"));
        }
    }
}
