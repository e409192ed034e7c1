/*
 * Opens the goods detail page through its scheme link, the way the store opens it for a result.
 * The intent carries two image beans built through the bean's own Parcelable creator.
 * PaymentTestSupport.next resolves the implicit intent through the manifest and sets up the page.
 * The test then checks the image list size and that buying finishes the page with RESULT_OK. begin
 * signs the member in before each test and endProcess closes the process afterwards.
 */
package com.sylanix.payment.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.payment.PaymentTestSupport;
import com.sylanix.payment.R;
import com.sylanix.payment.mvp.order.data.PaymentGoodsResourceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The goods detail page (scheme link …/goods/detail, as the store's upsell opens it) lists the
 * goods' images; buying answers RESULT_OK to the store.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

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
     * Writes the fields in the order createFromParcel reads them: int 1, an empty string, the url,
     * an empty string, int 0.
     */
    private static PaymentGoodsResourceBean image(String url) {
        Parcel p = Parcel.obtain();
        p.writeInt(1);
        p.writeString("");
        p.writeString(url);
        p.writeString("");
        p.writeInt(0);
        // Rewinds to the start so createFromParcel reads from the first value written rather than
        // after the last.
        p.setDataPosition(0);
        PaymentGoodsResourceBean bean = PaymentGoodsResourceBean.CREATOR.createFromParcel(p);
        p.recycle();
        return bean;
    }

    @Test
    public void theGoodsImagesAreListedAndBuyingAnswersTheStore() {
        ArrayList<PaymentGoodsResourceBean> images = new ArrayList<>();
        images.add(image("https://files.example/pay/box-1.png"));
        images.add(image("https://files.example/pay/box-2.png"));
        // A bare Activity acts as the store, the caller that receives the page's result.
        Activity store = Robolectric.buildActivity(Activity.class).setup().get();
        // The implicit intent has no component. next finds the page through the manifest, and
        // 20004 is the request code the result comes back under.
        store.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("com.garrora.abctimelibrary://payment/goods/detail"))
                .putParcelableArrayListExtra(GoodsDetailsActivity.EXTRA_GOODS_IMAGES, images), 20004);

        GoodsDetailsActivity goods = PaymentTestSupport.next(store, GoodsDetailsActivity.class);
        assertNotNull(goods);
        PaymentTestSupport.settle(300);
        // One row for each image passed in, so two.
        assertEquals(2, ((RecyclerView) goods.findViewById(R.id.goods_detail_rv)).getAdapter().getItemCount());
        goods.findViewById(R.id.goods_buy).performClick();
        // The click finishes the page at once, without a settle in between.
        assertTrue(goods.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(goods).getResultCode());
    }
}
