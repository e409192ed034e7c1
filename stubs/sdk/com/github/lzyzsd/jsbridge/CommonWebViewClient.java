// Stand-in for the JsBridge fork's CommonWebViewClient (com.github.lzyzsd.jsbridge): the
// WebViewClient of a BridgeWebView. It puts the bridge script into each loaded page and passes
// the other calls on to the wrapped client, if one is given.
package com.github.lzyzsd.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CommonWebViewClient extends WebViewClient {

    protected final BridgeWebView webView;
    private final WebViewClient delegate;

    public CommonWebViewClient(BridgeWebView webView) {
        this(webView, null);
    }

    public CommonWebViewClient(BridgeWebView webView, WebViewClient delegate) {
        this.webView = webView;
        this.delegate = delegate;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView != null) {
            webView.injectBridge();
        }
        if (delegate != null) {
            delegate.onPageFinished(view, url);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (delegate != null) {
            return delegate.shouldOverrideUrlLoading(view, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (delegate != null) {
            return delegate.shouldOverrideUrlLoading(view, request);
        }
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }
}
