package com.sylanix.businesslib.wechat.bean;

import java.io.Serializable;

/** The WeChat Pay request of an order, as the order API returns it (passed to /socialize/main). */
public class WeChatPaymentBean implements Serializable {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
