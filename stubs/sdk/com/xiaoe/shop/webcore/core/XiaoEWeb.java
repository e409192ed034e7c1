// Stand-in for the Xiaoe-tech shop/live web SDK (com.xiaoe.shop.webcore.core.XiaoEWeb): the
// application-level set-up (app id, SDK key, web view kind, logging) is recorded; a page opened with
// with(activity)...loadUrl(url) is an Android WebView in the given parent that loads the url, and
// sync(token) hands it the shop's login token as a cookie of that url.
package com.xiaoe.shop.webcore.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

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

    private final WebView webView;
    private String url;
    private XEToken token;

    private XiaoEWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setWebParent(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public Builder useDefaultUI() {
            return this;
        }

        public Builder useDefaultTopIndicator() {
            return this;
        }

        public XiaoEWeb buildWeb() {
            // Always an Android WebView, even when init was given WebViewType.X5, unlike the SDK,
            // which uses the X5 web engine for that type.
            WebView view = new WebView(activity);
            if (parent != null) {
                parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return new XiaoEWeb(view);
        }
    }

    public XiaoEWeb loadUrl(String url) {
        this.url = url;
        webView.loadUrl(url);
        return this;
    }

    public void sync(XEToken token) {
        this.token = token;
        if (url != null && token != null) {
            CookieManager.getInstance().setCookie(url, token.getTokenKey() + "=" + token.getTokenValue());
        }
    }

    public String getUrl() {
        return url;
    }

    public XEToken getToken() {
        return token;
    }

    public WebView getWebView() {
        return webView;
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        webView.destroy();
    }
}
