/*
 * Pairs a payment method name with its numeric code, as a Serializable.
 */
package com.sylanix.payment.mvp.order.data;

import java.io.Serializable;

public class PayMethod implements Serializable {

    public String pay_name;
    public int pay_code;
}
