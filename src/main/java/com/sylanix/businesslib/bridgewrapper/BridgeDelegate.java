/*
 * Registers JavaScript handlers on a web view. Every built-in bridge in a static list goes first,
 * then any extra bridges the caller passes in. Each one is registered by calling its callHandler
 * with the web view.
 */
package com.sylanix.businesslib.bridgewrapper;

import com.sylanix.businesslib.bridgewrapper.impl.AnyBridgeHandler;
import com.sylanix.businesslib.bridgewrapper.impl.AppInfoBridgeHandler;
import com.sylanix.businesslib.bridgewrapper.impl.CopyBridgeHandler;
import com.sylanix.businesslib.bridgewrapper.impl.CustomerBridgeHandler;
import com.sylanix.businesslib.bridgewrapper.impl.DownloadBridgeHandler;
import com.sylanix.businesslib.bridgewrapper.impl.GetStarHandler;
import com.sylanix.businesslib.bridgewrapper.impl.StudyPlanBridgeHandler;
import com.sylanix.businesslib.bridgewrapper.impl.TeamBridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.ArrayList;
import java.util.List;

public class BridgeDelegate {
    /**
     * Filled once by the static block below and shared by every call to registerBridgeJS, whatever
     * the web view.
     */
    private static List<IBridge> mBridges = new ArrayList<>();

    static {
        mBridges.add(new DownloadBridgeHandler());
        mBridges.add(new TeamBridgeHandler());
        mBridges.add(new GetStarHandler());
        mBridges.add(new CustomerBridgeHandler());
        mBridges.add(new AnyBridgeHandler());
        mBridges.add(new AppInfoBridgeHandler());
        mBridges.add(new CopyBridgeHandler());
        mBridges.add(new StudyPlanBridgeHandler());
    }

    /**
     * Order matters when handler names clash. Built-in bridges are registered first, so an extra
     * bridge that uses the same name is registered after them.
     */
    public static void registerBridgeJS(BridgeWebView webView,ArrayList<BridgeImpl> bridgeImpls) {
        if (mBridges != null){
            for (IBridge bridge : mBridges) {
                bridge.callHandler(webView);
            }
        }

        // A null or empty extra list skips this step, and the built-in bridges stay registered.
        if (bridgeImpls != null && bridgeImpls.size()>0){
            for (IBridge bridge : bridgeImpls) {
                bridge.callHandler(webView);
            }
        }
    }
}
