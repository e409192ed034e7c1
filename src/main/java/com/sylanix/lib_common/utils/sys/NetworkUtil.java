/*
 * Reports whether the system's active network is connected, returning false for a null context, a
 * missing connectivity service or no active network.
 */
package com.sylanix.lib_common.utils.sys;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static boolean isConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Gives the same result as isConnected, which it delegates to.
     */
    public static boolean isNetAvailable(Context context) {
        return isConnected(context);
    }
}
