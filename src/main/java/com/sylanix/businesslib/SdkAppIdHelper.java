/*
 * Holds an app id chosen by build mode; it is null until setup runs.
 */
package com.sylanix.businesslib;

public class SdkAppIdHelper {
    public static String TALKINGDATA_APPID;

    public static void setup(boolean isDebug) {
        TALKINGDATA_APPID = isDebug ? "YOUR_TALKINGDATA_APPID_DEBUG" : "YOUR_TALKINGDATA_APPID_RELEASE";
    }
}
