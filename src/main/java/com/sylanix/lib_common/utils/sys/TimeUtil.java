/*
 * Formats epoch milliseconds as text with a given pattern in the default locale and time zone.
 */
package com.sylanix.lib_common.utils.sys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String getDateTimeString(long milliseconds, String format) {
        // A new formatter is made on each call, so none is shared between threads.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(milliseconds));
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getTodayStr() {
        return getDateTimeString(System.currentTimeMillis(), "yyyy-MM-dd");
    }
}
