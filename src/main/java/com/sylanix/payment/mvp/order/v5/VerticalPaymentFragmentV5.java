/*
 * Shop payment screen that uses a VerticalShopLayout inside the shared BasePaymentFragment flow.
 * It opts out of AutoSize through CancelAdapt. It wires the pay bar, back button and back-to-top
 * button, and shows the selected SKU's price and title. Unlike the landscape screen, it registers
 * no EventBus subscriber and requests no entrance icon.
 */
package com.sylanix.payment.mvp.order.v5;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.view.countdownview.CountdownView;
import com.sylanix.payment.R;
import com.sylanix.payment.mvp.PaymentDelegate;
import com.sylanix.payment.mvp.order.data.ProductBean;
import com.sylanix.payment.mvp.order.v5.base.BasePaymentFragment;

import me.jessyan.autosize.internal.CancelAdapt;

public class VerticalPaymentFragmentV5 extends BasePaymentFragment implements CancelAdapt {

    private RelativeLayout lBottom;
    private ImageView backBtn;
    private ImageView mImgBackToTop;
    private TextView textPrice;
    private TextView textCardCategory;

    /**
     * These keys match what handleArguments reads. Because productId and shop_entrance are not
     * set, productId becomes "" and entrance becomes null.
     */
    public static VerticalPaymentFragmentV5 newInstance(int request, int fromType, int skuType) {
        VerticalPaymentFragmentV5 fragment = new VerticalPaymentFragmentV5();
        Bundle args = new Bundle();
        args.putInt("fromType", fromType);
        args.putInt("request", request);
        args.putInt("sku_type", skuType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int buildLayoutId() {
        return R.layout.fragment_payment_main_v5_l;
    }

    @Override
    protected void initEventAndData() {
        // Runs only the shared base setup.
        super.initEventAndData();
    }

    @Override
    protected void initViews() {
        // shopLayout already exists here because the base calls initShopLayout before initViews.
        lBottom = $(R.id.l_bottom_root);
        lBottom.setOnClickListener(view -> {
            shopLayout.pay();
        });
        backBtn = $(R.id.back_btn);
        textPrice = $(R.id.text_price);
        textCardCategory = $(R.id.text_card_category);
        $(R.id.pay_agreement_tv).setOnClickListener(this::onPayAgreementClick);
        backBtn.setOnClickListener(view -> showExitDialog());
        mImgBackToTop = $(R.id.img_back_to_top);
        mImgBackToTop.setOnClickListener(view -> shopLayout.scrollToTop());
    }

    @Override
    public void initShopLayout() {
        fContainer = $(R.id.f_container);
        mCountdownView = $(R.id.count_down_view);
        // Unlike the landscape builder, this one is given no productId.
        shopLayout = new VerticalShopLayout.Builder()
                .setParent(fContainer)
                .setActivity((MvpActivity) getActivity())
                .setFragmentManager(getChildFragmentManager())
                .setPresenter(mPresenter)
                .setSkuType(mSkuType)
                .setFromType(mFromType)
                .setRequestCode(mRequestCode)
                .countdownView(mCountdownView)
                .setCallback(this)
                .build();
    }

    @Override
    protected PaymentDelegate buildPaymentDelegate() {
        return new PaymentDelegate();
    }

    @Override
    public void initInject() {
    }

    @Override
    public void onSkuSelected(ProductBean.Product sku) {
        // Shows the price with a ¥ prefix, where the sign uses the smaller span size, and the card
        // category text from sku.title.
        textPrice.setText(buildAbsoluteSizeSpan(String.format("¥%s", sku.price)));
        textCardCategory.setText(sku.title);
    }

    @Override
    public void onScrollStateChanged(boolean show) {
        mImgBackToTop.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
