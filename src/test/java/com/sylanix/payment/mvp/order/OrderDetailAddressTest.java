/*
 * Tests the order detail page for a product with real goods, using Robolectric. Each test opens
 * the store through ARouter, buys the product at position 2 (expected to read ¥299) and reaches
 * the detail page. The first test fills in the address editor, then checks the saved server record
 * and what the detail page shows. The other two hand an address straight back as the editor's
 * result, one to check phone masking and one to check that a refused order is reported. Every read
 * or change of the server's data happens while holding its data lock.
 */
package com.sylanix.payment.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylanix.businesslib.utils.AESUtils;
import com.sylanix.payment.PaymentTestSupport;
import com.sylanix.payment.R;
import com.sylanix.payment.mvp.order.data.AddressInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A product with real goods opens the order detail page (/payment/order_detail); without an
 * address its editor opens, refuses an empty name, and saves a full address on the server, which
 * the order page then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailAddressTest {

    @BeforeClass
    public static void server() {
        // Runs once per class, before any @Before, so every test in the class shares the server
        // that PaymentTestSupport.server() returns.
        PaymentTestSupport.server();
    }

    @Before
    public void begin() throws Exception {
        // Runs before each test, and endProcess runs after it, so each test starts from the state
        // PaymentTestSupport sets up.
        PaymentTestSupport.begin();
    }

    @After
    public void endProcess() {
        PaymentTestSupport.endProcess();
    }

    @Test
    public void realGoodsAreOrderedWithAnAddressKeptByTheServer() {
        // A bare, fully set-up Activity gives the router a context to start from; next then
        // returns the activity of the given class that this caller started.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/payment/main").navigation(caller);
        PaymentMainActivityV5 store = PaymentTestSupport.next(caller, PaymentMainActivityV5.class);
        // Gives the store time to load the server's products, so the rows that buy clicks exist.
        PaymentTestSupport.settle(1500);
        // Position 2 is the real-goods product, so buying it leads to the order detail page rather
        // than straight to a pay type.
        PaymentTestSupport.buy(store, 2, "¥299", -1);

        PaymentDetailActivity detail = PaymentTestSupport.next(store, PaymentDetailActivity.class);
        assertNotNull(detail);
        PaymentTestSupport.settle(800);
        // With no address on the order yet, tapping the address area opens the editor.
        detail.findViewById(R.id.address_lay).performClick();
        PaymentEditAddressActivity editor = PaymentTestSupport.next(detail, PaymentEditAddressActivity.class);

        // An empty name is refused and nothing is sent.
        editor.findViewById(R.id.layoutAdd).performClick();
        assertEquals("请输入收货人姓名", PaymentTestSupport.toast(editor));

        ((EditText) editor.findViewById(R.id.etReceiver)).setText("王小明");
        ((EditText) editor.findViewById(R.id.etMobile)).setText("13800000002");
        ((EditText) editor.findViewById(R.id.etDetails)).setText("朝阳路1号");
        // Opens the region picker, which has three levels; each pass of the loop waits for the
        // level's list to load so that position 0 has a view holder, then takes that first entry.
        editor.findViewById(R.id.tvAddress).performClick();
        for (int level = 0; level < 3; level++) {
            PaymentTestSupport.settle(700);
            RecyclerView regions = editor.findViewById(R.id.rvAddress);
            regions.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        // The three chosen levels are joined with no separator in the region field, for example
        // the three first entries giving 北京市北京市朝阳区.
        assertEquals("北京市北京市朝阳区", ((TextView) editor.findViewById(R.id.tvAddress)).getText().toString());
        editor.findViewById(R.id.layoutAdd).performClick();
        // Gives the save request time to reach the server before the stored record is read.
        PaymentTestSupport.settle(800);

        JsonObject saved;
        synchronized (PaymentTestSupport.server().data().lock()) {
            JsonArray addresses = PaymentTestSupport.server().data().array("addresses");
            // The newest address is the last element of the array, so the address just saved is
            // read from there.
            saved = addresses.get(addresses.size() - 1).getAsJsonObject();
        }
        // The area id is the one reached by taking the first entry at each of the three picker
        // levels.
        assertEquals(110105, saved.get("area_id").getAsInt());
        // The server keeps the name AES-CBC encrypted, so it is decrypted before it is compared.
        assertEquals("王小明", AESUtils.decryptCBC(saved.get("name").getAsString()));
        // The default flag saved is the one the untouched switch shows.
        assertEquals(((Switch) editor.findViewById(R.id.switchDefault)).isChecked() ? 1 : 0, saved.get("is_default").getAsInt());

        Intent result = shadowOf(editor).getResultIntent();
        // Robolectric does not pass results back on its own, so the editor's result code and
        // intent are handed to the detail page's result handling by hand.
        shadowOf(detail).receiveResult(new Intent(detail, PaymentEditAddressActivity.class), shadowOf(editor).getResultCode(), result);
        assertEquals("王小明", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        // An eleven-digit mobile keeps its first three and last four digits: 13800000002 shows as
        // 138****0002.
        assertEquals("138****0002", ((TextView) detail.findViewById(R.id.tvMobile)).getText().toString());
    }

    /** An address with a ten-digit landline comes back from the editor: the order page masks its middle. */
    @Test
    public void aLandlineNumberIsShownMasked() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/payment/main").navigation(caller);
        PaymentMainActivityV5 store = PaymentTestSupport.next(caller, PaymentMainActivityV5.class);
        PaymentTestSupport.settle(1500);
        PaymentTestSupport.buy(store, 2, "¥299", -1);
        PaymentDetailActivity detail = PaymentTestSupport.next(store, PaymentDetailActivity.class);
        PaymentTestSupport.settle(800);
        // Opening the editor gives the detail page a pending request, which receiveResult below
        // answers.
        detail.findViewById(R.id.address_lay).performClick();

        AddressInfo address = new AddressInfo();
        address.setName("王小明");
        // A ten-digit number keeps its first three and last three digits, with four stars between:
        // 0105551234 shows as 010****234.
        address.setPhone("0105551234");
        shadowOf(detail).receiveResult(new Intent(detail, PaymentEditAddressActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("AddressInfo", address));
        // Only the phone field is checked here; the address is built in the test rather than saved
        // through the editor.
        assertEquals("010****234", ((TextView) detail.findViewById(R.id.tvMobile)).getText().toString());
    }

    /** The server refuses the order (its product is gone): the payment helper hears of it and says so. */
    @Test
    public void aRefusedOrderIsReported() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/payment/main").navigation(caller);
        PaymentMainActivityV5 store = PaymentTestSupport.next(caller, PaymentMainActivityV5.class);
        PaymentTestSupport.settle(1500);
        PaymentTestSupport.buy(store, 2, "¥299", -1);
        PaymentDetailActivity detail = PaymentTestSupport.next(store, PaymentDetailActivity.class);
        PaymentTestSupport.settle(800);
        detail.findViewById(R.id.address_lay).performClick();
        AddressInfo address = new AddressInfo();
        address.setName("王小明");
        address.setPhone("13800000002");
        // A phone number on the address is enough for the detail page to allow paying.
        shadowOf(detail).receiveResult(new Intent(detail, PaymentEditAddressActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("AddressInfo", address));
        ((CheckBox) detail.findViewById(R.id.pay_agreement_cb)).setChecked(true);
        RecyclerView payTypes = detail.findViewById(R.id.payment_choose_wt);
        // Picks the first pay type offered, so pressing pay sends an order request.
        payTypes.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The live array in the server's data, so the changes made below are what the server sees.
        JsonArray products = PaymentTestSupport.server().data().array("pay_products");
        // A deep copy keeps the products apart from the emptying below, so the finally block can
        // put them back.
        JsonArray kept = products.deepCopy();
        try {
            synchronized (PaymentTestSupport.server().data().lock()) {
                // Empties the array in place under the lock, so the server finds no product for
                // the order.
                while (products.size() > 0) {
                    products.remove(0);
                }
            }
            // Paying now asks the server for an order of a product that no longer exists, and the
            // server refuses it.
            detail.findViewById(R.id.pay_now_btn).performClick();
            PaymentTestSupport.settle(800);
            assertEquals("下单失败", PaymentTestSupport.toast(detail));
        } finally {
            synchronized (PaymentTestSupport.server().data().lock()) {
                // Restores the products even if an assertion failed, because the shared server's
                // data outlives this test.
                products.addAll(kept);
            }
        }
    }
}
