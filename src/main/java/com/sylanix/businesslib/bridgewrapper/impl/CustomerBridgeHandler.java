/*
 * Registers a customerService handler that routes to the customer page each time the page calls
 * it. The data is ignored.
 */
package com.sylanix.businesslib.bridgewrapper.impl;

import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.bridgewrapper.BridgeAdapter;
import com.sylanix.businesslib.bridgewrapper.BridgeRegisterHelper;
import com.sylanix.businesslib.bridgewrapper.IBridge;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class CustomerBridgeHandler implements IBridge {
    @Override
    public void callHandler(BridgeWebView webView) {
        BridgeRegisterHelper.registerHandler(webView, new BridgeAdapter("customerService") {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The callback is never invoked, so the page gets no reply.
                RouteDelegate.jump("/usercenter/customer");
            }
        });

    }
}
