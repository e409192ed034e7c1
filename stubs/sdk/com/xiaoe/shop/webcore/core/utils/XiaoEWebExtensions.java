// Stand-in for the Xiaoe-tech web SDK's extension hooks (com.xiaoe.shop.webcore.core.utils
// .XiaoEWebExtensions): the app registers the callback that its web page calls on an SSL error.
package com.xiaoe.shop.webcore.core.utils;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

public class XiaoEWebExtensions {

    public interface SslErrorCallback {
        void onReceivedX5SslError(SslErrorHandler handler, SslError error);

        void onReceivedAndroidSslError(android.webkit.SslErrorHandler handler, android.net.http.SslError error);
    }

    private static final XiaoEWebExtensions INSTANCE = new XiaoEWebExtensions();
    private SslErrorCallback sslErrorCallback;

    public static XiaoEWebExtensions getInstance() {
        return INSTANCE;
    }

    public void setmSslErrorCallback(SslErrorCallback callback) {
        this.sslErrorCallback = callback;
    }

    public SslErrorCallback getSslErrorCallback() {
        return sslErrorCallback;
    }
}
