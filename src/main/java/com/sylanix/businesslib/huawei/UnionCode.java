/*
 * Shared constants for payment handling: a key for the order id, generic result codes, and
 * store-specific error codes.
 */
package com.sylanix.businesslib.huawei;

public class UnionCode {
    public static final String KEY_HW_ORDER_ID = "orderId";

    public static final int PAY_SUCCESS = 10200;     // 支付成功
    public static final int PAY_CANCEL = 10300;      // 取消支付
    public static final int PAY_ERROR = 10500;       // 支付错误
    public static final int PAY_RETRY = 10600;       // 支付失败重试

    public static final int OPPO_CODE_ORDER_ERROR = 21101;
    public static final int OPPO_CODE_ERROR = 21104;

    public static final int HUAWEI_CODE_SIGN_ERROR = 11001;    // 签名验证失败
    public static final int HUAWEI_CODE_TIME_OUT = 11003;  //调用超时
    public static final int HUAWEI_CODE_ERROR = 11004;
    public static final int HUAWEI_CODE_ORDER_ERROR = 11101;

    /**
     * The only negative code, which keeps it apart from the positive result ranges.
     */
    public static final int CODE_ERROR_ENV = -996; //商店环境引起的错误
}
