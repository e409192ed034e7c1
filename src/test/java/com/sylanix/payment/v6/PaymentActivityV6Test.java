package com.sylanix.payment.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.sylanix.payment.PaymentTestSupport;
import com.sylanix.payment.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J36: the new store (V6) opened by its scheme link shows the server's products. */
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
    public void theSchemeLinkOpensTheNewStoreWithTheServersProducts() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        caller.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("com.garrora.abctimelibrary://payment/payment/v6?fromType=1")));
        PaymentActivityV6 store = PaymentTestSupport.next(caller, PaymentActivityV6.class);
        assertNotNull(store);
        PaymentTestSupport.settle(1500);
        assertEquals("¥398", ((TextView) store.findViewById(R.id.product_price)).getText().toString());
    }
}
