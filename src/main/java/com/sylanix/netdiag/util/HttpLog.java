/*
 * Writes to the Android log under one tag and drops messages below a minimum priority. The level
 * defaults to ERROR, so only e prints until init lowers it.
 */
package com.sylanix.netdiag.util;

import android.util.Log;

/**
 * Log of the network diagnosis: messages below the chosen level are dropped.
 */
public class HttpLog {

    private static int level = Log.ERROR;
    private static String tag = "net_diag";

    public static void init(int minLevel, String logTag) {
        level = minLevel;
        // A null or empty tag keeps the current one.
        if (logTag != null && !logTag.isEmpty()) tag = logTag;
    }

    private static void log(int priority, String message) {
        // Null messages are dropped as well.
        if (priority >= level && message != null) Log.println(priority, tag, message);
    }

    public static void d(String message) {
        log(Log.DEBUG, message);
    }

    public static void i(String message) {
        log(Log.INFO, message);
    }

    public static void w(String message) {
        log(Log.WARN, message);
    }

    public static void e(String message) {
        log(Log.ERROR, message);
    }
}
