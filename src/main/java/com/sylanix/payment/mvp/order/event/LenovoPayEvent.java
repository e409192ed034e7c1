/*
 * Bundles an OrderInfo, a pay type string and the matching OrderParamBean into one object. The
 * three values are fixed by the constructor and have no setters, and nothing here checks them for
 * null.
 */
package com.sylanix.payment.mvp.order.event;

import com.sylanix.payment.mvp.order.bean.OrderParamBean;
import com.sylanix.payment.mvp.order.data.OrderInfo;

public class LenovoPayEvent {
    private OrderInfo orderInfo;
    private String payType;
    private OrderParamBean bean;

    public LenovoPayEvent(OrderInfo orderInfo, String payType, OrderParamBean bean) {
        this.orderInfo = orderInfo;
        this.payType = payType;
        this.bean = bean;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public String getPayType() {
        return payType;
    }

    public OrderParamBean getBean() {
        return bean;
    }
}
