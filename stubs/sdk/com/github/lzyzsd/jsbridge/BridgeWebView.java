// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeWebView): a WebView with named native
// handlers that pages call. Pages use window.WebViewJavascriptBridge.callHandler(name, data,
// callback) (the script is put into each page by CommonWebViewClient); the call reaches
// dispatch(), which runs the handler on the main thread and hands its answer back to the page.
// dispatch() can also be called directly, as a page's call would arrive.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String JS_INTERFACE = "__nativeBridge";

    /** Defines window.WebViewJavascriptBridge in a page; safe to run more than once. */
    static final String BRIDGE_JS = "javascript:(function(){"
            + "if(window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._native){return;}"
            + "var cbs={},seq=0;"
            + "window.WebViewJavascriptBridge={_native:true,"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='cb_'+(++seq)+'_'+Date.now();cbs[id]=cb;}"
            + "window." + JS_INTERFACE + ".invoke(String(name),data==null?'':(typeof data==='string'?data:JSON.stringify(data)),id);},"
            + "_handleResponse:function(id,data){var cb=cbs[id];if(cb){delete cbs[id];cb(data);}}};"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(ev);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsReceiver(), JS_INTERFACE);
        setWebViewClient(new CommonWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handlerName == null) {
            return;
        }
        if (handler == null) {
            handlers.remove(handlerName);
        } else {
            handlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        if (handlerName != null) {
            handlers.remove(handlerName);
        }
    }

    public boolean hasHandler(String handlerName) {
        return handlers.containsKey(handlerName);
    }

    /**
     * Runs the handler registered under handlerName with data, as a page's call would. The answer
     * goes to callback. Returns false (and calls nothing) when no handler has that name.
     */
    public boolean dispatch(String handlerName, String data, CallBackFunction callback) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            return false;
        }
        CallBackFunction answer = callback != null ? callback : response -> { };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handler.handler(data, answer);
        } else {
            mainHandler.post(() -> handler.handler(data, answer));
        }
        return true;
    }

    /** Puts the bridge script into the page now loaded. */
    void injectBridge() {
        loadUrl(BRIDGE_JS);
    }

    private void sendResponseToPage(String callbackId, String data) {
        if (callbackId == null || callbackId.isEmpty()) {
            return;
        }
        String script = "window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._handleResponse("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(data == null ? "" : data) + ");";
        Runnable run = () -> evaluateJavascript(script, null);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    /** Receives the page's calls (on the WebView's JavaScript thread). */
    private class JsReceiver {
        @JavascriptInterface
        public void invoke(String handlerName, String data, String callbackId) {
            mainHandler.post(() -> {
                boolean handled = dispatch(handlerName, data, response -> sendResponseToPage(callbackId, response));
                if (!handled) {
                    sendResponseToPage(callbackId, "{\"code\":404,\"msg\":\"no handler " + handlerName + "\"}");
                }
            });
        }
    }
}
