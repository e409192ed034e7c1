/*
 * Bundles an OrderInfo, a pay type string and the matching OrderParamBean into one object for QR
 * payment. The values are set once in the constructor and are only read afterwards.
 */
package com.sylanix.payment.mvp.order.event;

import com.sylanix.payment.mvp.order.bean.OrderParamBean;
import com.sylanix.payment.mvp.order.data.OrderInfo;

public class QrPayEvent {
    private OrderInfo orderInfo;
    private String payType;
    private OrderParamBean bean;

    public QrPayEvent(OrderInfo orderInfo, String payType, OrderParamBean bean) {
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
