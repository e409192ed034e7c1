// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.CallBackFunction): hands a handler's answer
// back to the caller (the page, or whoever dispatched the call).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
