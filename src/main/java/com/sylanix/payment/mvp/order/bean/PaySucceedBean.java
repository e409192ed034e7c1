/*
 * Public string fields for goods id, name, price and book level.
 */
package com.sylanix.payment.mvp.order.bean;

public class PaySucceedBean {
    public String goodsId;
    public String goodsName;
    public String goodsPrice;
    public String bookLevel;
}
