/*
 * Payment-method entry holding a display name, a type string and an icon resource id, all set once
 * in the constructor and read through getters.
 */
package com.sylanix.payment.mvp.order.bean;

/**
 * 支付方式bean
 */

public class PaymentTypeBase {

    String paymentName;
    String paymentType;
    int paymentIcon;

    public PaymentTypeBase(String paymentName, String paymentType, int paymentIcon) {
        this.paymentName = paymentName;
        this.paymentType = paymentType;
        this.paymentIcon = paymentIcon;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Used as an image resource id by PaymentTypeListAdapter.
     */
    public int getPaymentIcon() {
        return paymentIcon;
    }

}
