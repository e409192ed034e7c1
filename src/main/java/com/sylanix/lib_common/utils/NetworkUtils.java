package com.sylanix.lib_common.utils;

import com.sylanix.lib_common.utils.sys.NetworkUtil;

public class NetworkUtils {

    /**
     * Whether the device has a connected network, asked through the app context.
     */
    public static boolean isConnected() {
        return NetworkUtil.isConnected(AppContext.mAppContext);
    }
}
