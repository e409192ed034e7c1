package com.sylanix.payment.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylanix.businesslib.base.ActivityRecorder;
import com.sylanix.businesslib.manage.abtest.SensorABManager;
import com.sylanix.payment.PaymentTestSupport;
import com.sylanix.payment.R;
import com.sylanix.payment.v6.footer.CarouselViewHolder;
import com.sylanix.payment.v6.footer.FooterAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Once the A/B answers have come (LaunchActivity asks for them; the stand-in answers each
 * experiment's default, which for new_store_test is the new store), /payment/main goes through
 * PaymentHomeInterceptor to the new store (V6, by its scheme link), which shows the server's
 * products and the notice picture of get-shop-icon.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityV6Test {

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

    /** The store as /payment/main opens it on the server's answer (V6), its products loaded. */
    private static PaymentActivityV6 openStore() {
        SensorABManager.INSTANCE.refreshExperiments();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/payment/main").navigation(caller);
        PaymentActivityV6 store = PaymentTestSupport.next(caller, PaymentActivityV6.class);
        PaymentTestSupport.settle(1500);
        return store;
    }

    @Test
    public void theNewStoreAnswerOpensV6WithTheServersProducts() {
        PaymentActivityV6 store = openStore();
        assertNotNull(store);
        assertEquals("¥398", ((TextView) store.findViewById(R.id.product_price)).getText().toString());
        // The store's notice picture comes from the server; its entry opens it.
        store.findViewById(R.id.pay_agreement).performClick();
        PaymentTestSupport.settle(300);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayAgreementDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The member's usable coupon shows as the store's benefit and takes its amount off the order; a used one, larger, does not. */
    @Test
    public void theMembersUsableCouponLowersTheOrder() {
        JsonArray coupons = PaymentTestSupport.server().data().array("coupons");
        JsonObject usable = JsonParser.parseString("{\"id\": \"901\", \"member_id\": 10002, \"coupons_name\": \"会员立减券\","
                + " \"coupons_money\": \"20\", \"min_price\": 100, \"end_date\": \"0\", \"title\": \"满100可用\"}").getAsJsonObject();
        JsonObject used = usable.deepCopy();
        used.addProperty("id", "902");
        used.addProperty("coupons_money", "50");
        used.addProperty("used", true);
        synchronized (PaymentTestSupport.server().data().lock()) {
            coupons.add(usable);
            coupons.add(used);
        }
        try {
            PaymentActivityV6 store = openStore();
            assertEquals("会员立减券：立减20元（满100可用）", ((TextView) store.findViewById(R.id.fuli_text)).getText().toString());
            store.findViewById(R.id.buy_layout).performClick();
            PaymentTestSupport.passLock();
            View sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals("¥378", ((TextView) sheet.findViewById(R.id.popup_product_price_tv_small)).getText().toString());
            ((CheckBox) sheet.findViewById(R.id.pay_agreement_cb)).setChecked(true);
            ((RecyclerView) sheet.findViewById(R.id.payment_type_rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
            sheet.findViewById(R.id.order_pay_now).performClick();
            PaymentTestSupport.settle(1000);
            synchronized (PaymentTestSupport.server().data().lock()) {
                JsonObject order = PaymentTestSupport.server().data().object("pay_orders").getAsJsonObject(PaymentTestSupport.lastOrder());
                assertEquals(378, order.get("total_price").getAsInt());
            }
        } finally {
            synchronized (PaymentTestSupport.server().data().lock()) {
                coupons.remove(usable);
                coupons.remove(used);
            }
        }
    }

    /** Back on the store of a member without VIP asks the server's exit dialog: 关闭 stays, 确认退出 leaves. */
    @Test
    public void backForAMemberWithoutVipAsksTheExitDialog() {
        PaymentActivityV6 store = openStore();
        ActivityRecorder.isMainRootActivityCreated = true; // the home under the store
        try {
            store.onBackPressed();
            PaymentTestSupport.settle(300);
            Dialog exit = ShadowDialog.getLatestDialog();
            assertEquals("查看会员福利", ((TextView) exit.findViewById(R.id.exit_consult)).getText().toString());
            exit.findViewById(R.id.payment_close).performClick();
            PaymentTestSupport.settle(300);
            assertFalse(exit.isShowing() || store.isFinishing());
            store.onBackPressed();
            PaymentTestSupport.settle(300);
            ShadowDialog.getLatestDialog().findViewById(R.id.exit_confirm).performClick();
            assertTrue(store.isFinishing());
        } finally {
            ActivityRecorder.isMainRootActivityCreated = false;
        }
    }

    /** The footer's carousel, scrolled out of view and back, still jumps from its padded last page to the first real one. */
    @Test
    public void theFooterCarouselKeepsLoopingAfterComingBackIntoView() {
        PaymentActivityV6 store = openStore();
        RecyclerView footer = store.findViewById(R.id.payments_list);
        FooterAdapter adapter = (FooterAdapter) footer.getAdapter();
        CarouselViewHolder carousel = (CarouselViewHolder) adapter.onCreateViewHolder(footer, FooterAdapter.TYPE_CAROUSEL);
        carousel.bindViewHolder(Arrays.asList("https://files.example/pay/a.png", "https://files.example/pay/b.png"));
        adapter.onViewAttachedToWindow(carousel);
        adapter.onViewDetachedFromWindow(carousel);
        adapter.onViewAttachedToWindow(carousel);
        // [b, a, b, a]: the padded copy of a at index 3 jumps back to a at index 1.
        carousel.getMViewPager().setCurrentItem(3, false);
        assertEquals(1, carousel.getMViewPager().getCurrentItem());
    }
}
