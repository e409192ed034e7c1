package com.sylanix.payment.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sylanix.businesslib.manage.abtest.SensorABManager;
import com.sylanix.payment.PaymentTestSupport;
import com.sylanix.payment.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J36: once the A/B answers have come (LaunchActivity asks for them; the stand-in answers each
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

    @Test
    public void theNewStoreAnswerOpensV6WithTheServersProducts() {
        SensorABManager.INSTANCE.refreshExperiments();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/payment/main").navigation(caller);
        PaymentActivityV6 store = PaymentTestSupport.next(caller, PaymentActivityV6.class);
        assertNotNull(store);
        PaymentTestSupport.settle(1500);
        assertEquals("¥398", ((TextView) store.findViewById(R.id.product_price)).getText().toString());
        // The store's notice picture comes from the server; its entry opens it.
        store.findViewById(R.id.pay_agreement).performClick();
        PaymentTestSupport.settle(300);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayAgreementDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
