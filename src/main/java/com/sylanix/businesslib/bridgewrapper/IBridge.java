/*
 * Each implementation registers its group of JavaScript handlers on the given web view.
 */
package com.sylanix.businesslib.bridgewrapper;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public interface IBridge {
     void callHandler(BridgeWebView webView);
}
