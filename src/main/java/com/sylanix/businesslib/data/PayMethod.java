/*
 * Serializable pair of a display name and a numeric code for one payment option.
 */
package com.sylanix.businesslib.data;

import java.io.Serializable;

/**
 * 充值方式
 *
 */
public class PayMethod implements Serializable {
    public String pay_name;
    public int pay_code;
}
