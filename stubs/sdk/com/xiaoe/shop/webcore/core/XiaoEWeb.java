// Stand-in for the Xiaoe-tech shop/live web SDK (com.xiaoe.shop.webcore.core.XiaoEWeb): the
// application-level set-up (app id, SDK key, web view kind, logging) is recorded. The live-course
// web page itself is not provided by the stand-in.
package com.xiaoe.shop.webcore.core;

import android.content.Context;

public class XiaoEWeb {

    public enum WebViewType {
        Android, X5
    }

    private static boolean logOpen;
    private static String appId;
    private static String sdkKey;
    private static WebViewType webViewType;
    private static boolean initialized;

    public static void isOpenLog(boolean open) {
        logOpen = open;
    }

    public static void init(Context context, String appId, String sdkKey, WebViewType type) {
        XiaoEWeb.appId = appId;
        XiaoEWeb.sdkKey = sdkKey;
        XiaoEWeb.webViewType = type;
        XiaoEWeb.initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getAppId() {
        return appId;
    }

    public static WebViewType getWebViewType() {
        return webViewType;
    }

    public static boolean isLogOpen() {
        return logOpen;
    }
}
