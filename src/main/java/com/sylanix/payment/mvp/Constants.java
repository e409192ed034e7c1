/*
 * Holds string and integer codes for payment channels, two media view types and two mutable device
 * identifiers shared across the payment module.
 */
package com.sylanix.payment.mvp;

public class Constants {

    /**
     * Channel name strings, kept apart from the numeric codes that follow.
     */
    public static final String PAY_NAME_QR = "NATIVE";
    public static final String PAY_NAME_APP = "APP";
    public static final String PAY_NAME_HW = "HUAWEI";
    public static final String PAY_NAME_OPPO = "OPPO";
    public static final String PAY_NAME_VIVO = "VIVO";
    public static final String PAY_NAME_LENOVO = "LENOVO";//联想支付
    public static final String PAY_NAME_XIAOMI = "XMI";//小米支付
    public static final String PAY_NAME_HONOR = "HONORPAY";//荣耀支付

    /**
     * PAYMENT_TYPE_* codes are strings and follow a different numbering from the int PAYMENT_*
     * codes. For example, PAYMENT_TYPE_HW is "4" while PAYMENT_HW is 7, so parsing one family
     * never yields the other.
     */
    public static final String PAYMENT_TYPE_WX = "3";
    public static final String PAYMENT_TYPE_OPPO = "5";
    public static final String PAYMENT_TYPE_HW = "4";
    public static final String PAYMENT_TYPE_ALI = "2";
    public static final String PAYMENT_TYPE_VIVO = "6";
    public static final String PAYMENT_TYPE_LENOVO = "7";
    public static final String PAYMENT_TYPE_XIAOMI = "8";
    public static final String PAYMENT_TYPE_HONOR = "32";

    /**
     * Each channel has a plain code and a _COUPON code. From 7 onward they pair as consecutive
     * numbers (7/8, 9/10, up to 17/18), while WX and ALIPAY use 3/5 and 2/6. PAYMENT_WX_COUPON's
     * value 5 also matches the digit in PAYMENT_TYPE_OPPO.
     */
    public static final int PAYMENT_WX = 3;
    public static final int PAYMENT_WX_COUPON = 5;
    public static final int PAYMENT_ALIPAY = 2;
    public static final int PAYMENT_ALIPAY_COUPON = 6;
    public static final int PAYMENT_HW = 7;
    public static final int PAYMENT_HW_COUPON = 8;
    public static final int PAYMENT_OPPO = 9;
    public static final int PAYMENT_OPPO_COUPON = 10;
    public static final int PAYMENT_VIVO = 11;
    public static final int PAYMENT_VIVO_COUPON = 12;
    public static final int PAYMENT_LENOVO = 13;
    public static final int PAYMENT_LENOVO_COUPON = 14;
    public static final int PAYMENT_XIAOMI = 15;
    public static final int PAYMENT_XIAOMI_COUPON = 16;
    public static final int PAYMENT_HONOR = 17;
    public static final int PAYMENT_HONOR_COUPON = 18;

    public static final int VIEW_TYPE_VIDEO = 1;
    public static final int VIEW_TYPE_IMAGE = 2;

    /**
     * Mutable static fields that start as empty strings. Any code may reassign them, readers see
     * whatever was last written, and nothing here synchronizes access.
     */
    public static String deviceSn = "";
    public static String talId = "";

}
