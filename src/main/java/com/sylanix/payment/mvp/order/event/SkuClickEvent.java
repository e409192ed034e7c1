/*
 * Bundles the chosen Product and GoodData with optional order context: cat id, book level, coupon
 * id, payment type and activity_ab. All values are fixed at construction, and there are no
 * setters. Which constructor was used decides whether the context fields hold values or defaults.
 */
package com.sylanix.payment.mvp.order.event;

import com.sylanix.payment.mvp.order.data.GoodData;
import com.sylanix.payment.mvp.order.data.ProductBean;

public class SkuClickEvent {
    private ProductBean.Product currentProduct;
    private GoodData goodData;
    private String catId;
    private String bookLevel;
    private String couponId;
    private String paymentType;
    /**
     * Plain int, so the two-argument constructor leaves it at 0 rather than unset.
     */
    private int activity_ab;

    /**
     * Short form: catId, bookLevel, couponId and paymentType stay null and activity_ab stays 0, so
     * readers of those getters must handle these defaults.
     */
    public SkuClickEvent(ProductBean.Product currentProduct, GoodData goodData) {
        this.currentProduct = currentProduct;
        this.goodData = goodData;
    }

    /**
     * Full form; every argument is stored as given, with no null checks or conversion.
     */
    public SkuClickEvent(ProductBean.Product currentProduct, GoodData goodData, String catId, String bookLevel, String couponId, String paymentType, int activity_ab) {
        this.currentProduct = currentProduct;
        this.goodData = goodData;
        this.catId = catId;
        this.bookLevel = bookLevel;
        this.couponId = couponId;
        this.paymentType = paymentType;
        this.activity_ab = activity_ab;
    }

    public int getActivity_ab() {
        return activity_ab;
    }

    public ProductBean.Product getCurrentProduct() {
        return currentProduct;
    }

    public GoodData getGoodData() {
        return goodData;
    }

    public String getCatId() {
        return catId;
    }

    public String getBookLevel() {
        return bookLevel;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getPaymentType() {
        return paymentType;
    }
}
