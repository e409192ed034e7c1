// Stand-in for iFlytek MSC (com.iflytek.cloud.Setting): global SDK switches; the values are kept.
package com.iflytek.cloud;

public class Setting {
    private static boolean locationEnable = true;
    private static boolean showLog = true;

    public static void setLocationEnable(boolean enable) {
        locationEnable = enable;
    }

    public static boolean getLocationEnable() {
        return locationEnable;
    }

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    public static boolean getShowLog() {
        return showLog;
    }
}
