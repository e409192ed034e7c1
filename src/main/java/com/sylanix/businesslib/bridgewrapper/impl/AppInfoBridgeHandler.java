/*
 * Answers the page's AppInfo call with the app's version name and version code, serialized to JSON
 * and sent through the callback. The request data is ignored.
 */
package com.sylanix.businesslib.bridgewrapper.impl;

import android.util.Log;

import com.sylanix.businesslib.bridgewrapper.BridgeAdapter;
import com.sylanix.businesslib.bridgewrapper.BridgeRegisterHelper;
import com.sylanix.businesslib.bridgewrapper.IBridge;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.AppUtil;
import com.sylanix.lib_common.utils.GsonUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * <pre>
 *     desc   : 给H5提供版本信息
 * </pre>
 */
public class AppInfoBridgeHandler implements IBridge {

    @Override
    public void callHandler(BridgeWebView webView) {

        BridgeRegisterHelper.registerHandler(webView, new BridgeAdapter("AppInfo") {
            @Override
            public void handler(String data, CallBackFunction function) {

                Log.e("===web View AppInfo===","");


                // Both values are read from the app context on each call. The version name goes
                // into version and the version code into codeValue.
                AppInfo appInfo = new AppInfo(AppUtil.getVersionName(AppContext.get()),AppUtil.getVersionCode(AppContext.get()));
                function.onCallBack(GsonUtil.GsonString(appInfo));
            }
        });
    }


    /**
     * The serializer writes these field names out, so renaming codeValue or version changes the
     * JSON the page receives.
     */
    public static class AppInfo{
        public int codeValue;
        public String version;

        public AppInfo(String version, int versionCode) {
            this.version = version;
            this.codeValue = versionCode;
        }
    }


}
