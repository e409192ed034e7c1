/*
 * Public string fields for an order number, its goods and payment way, with no logic.
 */
package com.sylanix.payment.mvp.order.bean;

public class OrderParamBean {
    public String orderNumber;
    public String goods_id;
    public String goods_name;
    public String goods_price;
    public String payment_way;
    public String goods_grade;
}
