/*
 * Checks the huawei channel's pay path: the store opens through ARouter, a product is chosen, the
 * buy bar is clicked and the parent lock is passed. HuaweiPayActivity has already set a cancel
 * result during its setup. The test hands that result back to the store. The store must then stay
 * open, show its 支付失败 dialog and leave the server's newest order at status 1. The channel property
 * is set before begin and cleared in @After, so it never reaches other tests.
 */
package com.sylanix.payment.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.leon.channel.helper.ChannelReaderUtil;
import com.sylanix.businesslib.huawei.UnionCode;
import com.sylanix.payment.PaymentTestSupport;
import com.sylanix.payment.R;
import com.sylanix.vendor.HuaweiPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * On the Huawei channel the parent lock orders with Huawei pay (its pay request from the server), whose page pays
 * nothing: it answers a cancelled payment, and the store tells the user (支付失败).
 */
@RunWith(RobolectricTestRunner.class)
public class HuaweiPayTest {

    @BeforeClass
    public static void server() {
        PaymentTestSupport.server();
    }

    @Before
    public void begin() throws Exception {
        // Set before begin, so the app's network init runs with the huawei channel already set.
        System.setProperty(ChannelReaderUtil.CHANNEL_PROPERTY, "huawei");
        PaymentTestSupport.begin();
    }

    @After
    public void endProcess() {
        System.clearProperty(ChannelReaderUtil.CHANNEL_PROPERTY);
        PaymentTestSupport.endProcess();
    }

    @Test
    public void huaweiPayLeavesTheOrderUnpaid() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // ARouter starts the store asynchronously. next settles, then takes PaymentLandActivity
        // from the intents the caller started.
        ARouter.getInstance().build("/payment/main_wrapper").navigation(caller);
        PaymentLandActivity store = PaymentTestSupport.next(caller, PaymentLandActivity.class);
        PaymentTestSupport.settle(1500);
        ((RecyclerView) store.findViewById(R.id.goods_rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        PaymentTestSupport.settle(300);
        // The buy is done through l_bottom_root instead of PaymentTestSupport.buy, and it opens no
        // pay sheet.
        store.findViewById(R.id.l_bottom_root).performClick();
        PaymentTestSupport.passLock();

        // peek leaves the intent queued for next to consume, while keeping it for receiveResult
        // below.
        Intent pay = shadowOf(store).peekNextStartedActivity();
        HuaweiPayActivity page = PaymentTestSupport.next(store, HuaweiPayActivity.class);
        assertNotNull(page);
        assertEquals(UnionCode.PAY_CANCEL, shadowOf(page).getResultCode());
        // The result arrives with no data intent, just as the pay page returned it.
        shadowOf(store).receiveResult(pay, shadowOf(page).getResultCode(), null);
        PaymentTestSupport.settle(2000);
        assertFalse(store.isFinishing());
        android.app.Dialog fail = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("支付失败", ((android.widget.TextView) fail.findViewById(R.id.warning_tv_1)).getText().toString());
        // Reads the order under the server's data lock. lastOrder takes the last key of
        // pay_orders, which is the order this purchase created.
        synchronized (PaymentTestSupport.server().data().lock()) {
            assertEquals(1, PaymentTestSupport.server().data().object("pay_orders")
                    .getAsJsonObject(PaymentTestSupport.lastOrder()).get("status").getAsInt());
        }
    }
}
