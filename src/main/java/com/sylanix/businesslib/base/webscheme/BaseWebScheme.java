/*
 * Contract for URL handlers: WebViewScheme calls process only after needIntercept has returned
 * true for that URL.
 */
package com.sylanix.businesslib.base.webscheme;

import android.webkit.WebView;

public abstract class BaseWebScheme {

    /**
     * 判断是否需要拦截
     */
    public abstract boolean needIntercept(WebView view, String url);

    /**
     * 拦截时调用这个方法
     */
    public abstract void process(WebView view, String url);
}
