/*
 * Registers four handlers: LibraryVC, MyStoryVC, RAZ500VC and TakingPlanVC. Each one opens the
 * /home/main route with a _link path extra and _link_type 1, so the home screen gets the target
 * path. The request data is ignored and no reply is sent.
 */
package com.sylanix.businesslib.bridgewrapper.impl;

import android.util.Log;

import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.bridgewrapper.BridgeAdapter;
import com.sylanix.businesslib.bridgewrapper.BridgeRegisterHelper;
import com.sylanix.businesslib.bridgewrapper.IBridge;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class GetStarHandler implements IBridge {

    @Override
    public void callHandler(BridgeWebView webView) {

        // The handler name must match what the page calls. The _link value chooses where home
        // leads, here /library/main.
        BridgeRegisterHelper.registerHandler(webView, new BridgeAdapter("LibraryVC") {
            @Override
            public void handler(String data, CallBackFunction function) {

                Log.e("===LibraryVC===","");
                // Navigates through ARouter directly, while TakingPlanVC below uses the
                // RouteDelegate builder with the same extras.
                ARouter.getInstance().build("/home/main")
                        .withString("_link","/library/main")
                        .withInt("_link_type", 1)
                        .navigation();
            }
        });

        BridgeRegisterHelper.registerHandler(webView, new BridgeAdapter("MyStoryVC") {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("===MyStoryVC===","");
                // Same pattern as LibraryVC; only the _link target differs.
                ARouter.getInstance().build("/home/main")
                        .withString("_link","/mystory/entrance")
                        .withInt("_link_type", 1)
                        .navigation();
            }
        });

        BridgeRegisterHelper.registerHandler(webView, new BridgeAdapter("RAZ500VC") {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("===RAZ500VC===","");
                ARouter.getInstance().build("/home/main")
                        .withString("_link","/words500/main")
                        .withInt("_link_type", 1)
                        .navigation();
            }
        });

        BridgeRegisterHelper.registerHandler(webView, new BridgeAdapter("TakingPlanVC") {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("===TakingPlanVC===","");
                // Same extras as the other three handlers, but built and launched through
                // RouteDelegate instead of ARouter.
                RouteDelegate.build("/home/main")
                        .withString("_link","/store/star_plan")
                        .withInt("_link_type", 1)
                        .jump();
            }
        });
    }



}
