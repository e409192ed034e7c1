// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeHandler): native code that answers a
// page's call to a named handler.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
