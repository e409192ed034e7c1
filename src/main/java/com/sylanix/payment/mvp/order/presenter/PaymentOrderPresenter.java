/*
 * Declares three request-code constants whose values match those in PaymentMainPresenterV2.
 */
package com.sylanix.payment.mvp.order.presenter;

public class PaymentOrderPresenter {

    public static final int CODE_PAY_ORDER = 100;
    public static final int CODE_ORDER_STATE = 110;
    public static final int CODE_GET_PRODUCT = 120;
}
