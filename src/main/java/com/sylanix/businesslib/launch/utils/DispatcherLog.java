/*
 * Info logging under the tag "task", switched on or off by one static debug flag.
 */
package com.sylanix.businesslib.launch.utils;

import android.util.Log;

public class DispatcherLog {


    /**
     * Defaults to on; setDebug(false) silences every later i() call.
     */
    private static boolean sDebug = true;

    public static void i(String msg){
        if (!sDebug) {
            return;
        }
        Log.i("task",msg);
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setDebug(boolean debug) {
        DispatcherLog.sDebug = debug;
    }
}
