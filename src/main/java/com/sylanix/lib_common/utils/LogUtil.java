/*
 * Passes log calls to the Logger library, dropping them when the debug flag is off or the message
 * is null or empty. setupLogger registers an output adapter and sets the flag, which starts as
 * true.
 */
package com.sylanix.lib_common.utils;

import android.text.TextUtils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;

public class LogUtil {

    private static boolean isDebug = true;

    public static void setupLogger(FormatStrategy formatStrategy, boolean isDebug) {
        // Each call adds another adapter rather than replacing the previous one.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        LogUtil.isDebug = isDebug;
    }

    public static void e(String message, Object... args) {
        if (isDebug && isMessageValid(message)) {
            // args are handed to Logger as format arguments for the message.
            Logger.e(message, args);
        }
    }

    public static void w(String message, Object... args) {
        if (isDebug && isMessageValid(message)) {
            Logger.w(message, args);
        }
    }

    public static void d(String message, Object... args) {
        if (isDebug && isMessageValid(message)) {
            Logger.d(message, args);
        }
    }

    public static void d(Object object) {
        if (isDebug && object != null) {
            Logger.d(object);
        }
    }

    public static void i(String message) {
        if (isDebug && isMessageValid(message)) {
            Logger.i(message);
        }
    }

    /**
     * LogUtil.t(tag, message)
     */
    public static void t(String tag, String message) {
        // Logs under the given tag at debug level without checking isDebug or the message.
        Logger.t(tag).d(message);
    }

    private static boolean isMessageValid(String message) {
        return !TextUtils.isEmpty(message);
    }
}
