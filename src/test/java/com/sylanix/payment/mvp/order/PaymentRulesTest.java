/*
 * Tests two rules without opening any page. The first is which callback SPUProxyer calls for a
 * product, depending on its fields. The second is the order of pay types PaymentTypeHelper offers
 * for the stored pay-method string.
 */
package com.sylanix.payment.mvp.order;

import static org.junit.Assert.assertEquals;

import com.sylanix.businesslib.data.DataManager;
import com.sylanix.payment.PaymentTestSupport;
import com.sylanix.payment.mvp.order.bean.PaymentTypeBase;
import com.sylanix.payment.mvp.order.data.GoodData;
import com.sylanix.payment.mvp.order.data.ProductBean;
import com.sylanix.payment.mvp.order.helper.ISpuCallback;
import com.sylanix.payment.mvp.order.helper.PaymentTypeHelper;
import com.sylanix.payment.mvp.order.helper.SPUProxyer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The rules the store's jobs rest on: where a product goes when bought, and the pay types offered. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {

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
     * Records which of the four callbacks dispatch called by appending a label, so one call gives
     * one label, and no call gives an empty string.
     */
    private static String dispatch(ProductBean.Product product) {
        StringBuilder went = new StringBuilder();
        // The callbacks write into the builder from inside the anonymous class, which works
        // because it is effectively final.
        SPUProxyer.INSTANCE.dispatch(product, new ISpuCallback() {
            @Override
            public void processLevelGoods() {
                went.append("level");
            }

            @Override
            public void processSubGoods(List<GoodData> goods) {
                went.append("packages");
            }

            @Override
            public void onRealGift() {
                went.append("order detail");
            }

            @Override
            public void processPayChannel() {
                went.append("pay types");
            }
        });
        return went.toString();
    }

    @Test
    public void aBoughtProductGoesWhereItsKindNeeds() {
        ProductBean.Product vip = new ProductBean.Product();
        vip.is_main_goods = 1;
        // A main product with no sku ids, type or goods is sent to the pay types.
        assertEquals("pay types", dispatch(vip));
        ProductBean.Product gift = new ProductBean.Product();
        gift.is_main_goods = 1;
        // A main product with sku ids is real goods, so it goes to the order detail page.
        gift.sku_ids = new ArrayList<>(Collections.singletonList(101));
        assertEquals("order detail", dispatch(gift));
        ProductBean.Product level = new ProductBean.Product();
        // Type "4" sends a main product to the level goods.
        level.type = "4";
        level.is_main_goods = 1;
        assertEquals("level", dispatch(level));
        ProductBean.Product bundle = new ProductBean.Product();
        // A product that is not marked as main but has goods is sent to the packages.
        bundle.goods = new ArrayList<>(Collections.singletonList(new GoodData()));
        assertEquals("packages", dispatch(bundle));
    }

    @Test
    public void thePayTypesFollowTheServersOrderAndDefaultToWeChatThenAlipay() {
        // With an empty pay method stored, the default order puts "3" first and "2" second.
        DataManager.setPayMethod("");
        List<PaymentTypeBase> types = PaymentTypeHelper.getCurrentPayments(RuntimeEnvironment.getApplication());
        assertEquals("3", types.get(0).getPaymentType());
        assertEquals("2", types.get(1).getPaymentType());
        // The stored string lists the types in the server's order, so "23" puts "2" before "3".
        DataManager.setPayMethod("23");
        types = PaymentTypeHelper.getCurrentPayments(RuntimeEnvironment.getApplication());
        assertEquals("2", types.get(0).getPaymentType());
        assertEquals("3", types.get(1).getPaymentType());
    }
}
