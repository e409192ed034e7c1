/*
 * Binds an adapter's wrapped, statistics-recording handler to the web view under the adapter's own
 * name.
 */
package com.sylanix.businesslib.bridgewrapper;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class BridgeRegisterHelper {
    public static void registerHandler(BridgeWebView webView, BridgeAdapter bridgeAdapter) {
        webView.registerHandler(bridgeAdapter.handlerName, bridgeAdapter.mHandler);
    }
}
