package com.sylanix.businesslib.data;

/** Device identity sent with the launch report (market attribution). */
public class DeviceInfoBean {
    public String oaid;
    public String android_id;
    public String mac;
    /** WebView user agent. */
    public String ua;
    /** Channel id. */
    public String source;
    /** Sensors analytics ids. */
    public String distinct_id;
    public String anonymous_id;
    public String ip;
}
