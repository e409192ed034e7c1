/*
 * Compound view that shows one product's SKU card: title, image, package name, current and
 * struck-through list price, total, and discount. setSkuInfo stores the product and variant. Given
 * a variant, it refreshes directly. Given none, it asks SPUProxyer.dispatch which product kind
 * applies, and the chosen callback may build a GoodData from the product's own fields before the
 * shared refreshView runs.
 */
package com.sylanix.payment.mvp.order.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib.widget.util.UiUtil;
import com.sylanix.payment.R;
import com.sylanix.payment.mvp.order.data.AddressInfo;
import com.sylanix.payment.mvp.order.data.GoodData;
import com.sylanix.payment.mvp.order.data.ProductBean;
import com.sylanix.payment.mvp.order.helper.ISpuCallback;
import com.sylanix.payment.mvp.order.helper.SPUProxyer;

import java.util.List;

public class PaymentSkuInfoView extends LinearLayout {
    private TextView titleTv, subTitleTv;
    private ImageView skuImg;
    private TextView realPriceTv, underLinePriceTv, discountTv, totalPriceTv;
    private AddressInfo addressInfo = null;
    private ProductBean.Product currentProduct;
    /**
     * Variant being shown. When setSkuInfo receives null, interceptRefreshView may build it.
     */
    private GoodData goodData;

    public PaymentSkuInfoView(Context context) {
        super(context);
        initView();
    }

    public PaymentSkuInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflates with this view as the parent, so the returned view is this and the children are
        // looked up on it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.payment_sku_info_view, this);
        titleTv = rootView.findViewById(R.id.sku_detail_title_tv);
        subTitleTv = rootView.findViewById(R.id.sku_detail_sub_title_tv);
        skuImg = rootView.findViewById(R.id.sku_detail_img_iv);

        realPriceTv = rootView.findViewById(R.id.sku_price_tv);
        underLinePriceTv = rootView.findViewById(R.id.sku_price_underline_tv);

        totalPriceTv = rootView.findViewById(R.id.sku_detail_real_price);
        discountTv = rootView.findViewById(R.id.sku_detail_discount_price);


        // The list price is always drawn struck through.
        underLinePriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setSkuInfo(ProductBean.Product currentProduct, GoodData goodData) {
        this.currentProduct = currentProduct;
        this.goodData = goodData;
        if (goodData == null) {
            interceptRefreshView();
        } else {
            refreshView();
        }
    }

    /**
     * Only the three-argument setSkuInfo sets this. The two-argument form keeps whatever value was
     * stored before, which starts as null.
     */
    private String bookLevel;

    public void setSkuInfo(ProductBean.Product currentProduct, GoodData goodData, String bookLevel) {
        this.currentProduct = currentProduct;
        this.goodData = goodData;
        this.bookLevel = bookLevel;
        if (goodData == null) {
            interceptRefreshView();
        } else {
            refreshView();
        }
    }

    /**
     * Every callback shown ends in refreshView. The two builders take the first main picture and
     * parse price and list_price with Integer.parseInt, so main_pic must be non-empty and both
     * fields must be integer strings. The level builder also prefixes the name with bookLevel. The
     * sub-goods and pay-channel callbacks leave goodData null, so only the title updates.
     */
    private void interceptRefreshView() {
        SPUProxyer.INSTANCE.dispatch(currentProduct, new ISpuCallback() {
            @Override
            public void processLevelGoods() {
                goodData = new GoodData();
                goodData.setPackagePic(currentProduct.main_pic.get(0).resource);
                goodData.setPackageName("Level【" + bookLevel + "】" + currentProduct.product_name);
                goodData.setPrice(Integer.parseInt(currentProduct.price));
                goodData.setListPrice(Integer.parseInt(currentProduct.list_price));
                refreshView();
            }


            @Override
            public void onRealGift() {
                goodData = new GoodData();
                goodData.setPackagePic(currentProduct.main_pic.get(0).resource);
                goodData.setPackageName(currentProduct.product_name);
                goodData.setPrice(Integer.parseInt(currentProduct.price));
                goodData.setListPrice(Integer.parseInt(currentProduct.list_price));
                refreshView();
            }

            @Override
            public void processSubGoods(List<GoodData> dataList) {
                refreshView();
            }

            @Override
            public void processPayChannel() {
                refreshView();
            }
        });
    }

    private void refreshView() {
        if (currentProduct != null) {
            titleTv.setText(currentProduct.goods_name);
        }
        if (goodData != null) {
            ImageLoaderManager.getInstance().loadRoundedCornersImages(goodData.getPackagePic(), com.sylanix.businesslib.R.mipmap.img_default_placeholder_r20, 5, skuImg);
            subTitleTv.setText(goodData.getPackageName());
            realPriceTv.setText("¥" + goodData.getPrice());
            underLinePriceTv.setText("¥" + goodData.getListPrice());
            // The total shows the bare price, without the currency sign.
            totalPriceTv.setText("" + goodData.getPrice());
            discountTv.setText("已优惠：¥" + goodData.getDiscountPrice());
            // The struck price and the discount hide at zero or below. For example, price 99, list
            // price 0 and discount 0 show only the current price and the total.
            UiUtil.setVisible(underLinePriceTv, goodData.getListPrice() > 0);
            UiUtil.setVisible(discountTv, goodData.getDiscountPrice() > 0);
        }
    }
}
