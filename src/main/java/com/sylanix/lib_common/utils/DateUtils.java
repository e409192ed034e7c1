/*
 * Formats epoch timestamps in the device's default locale and time zone. The second-based
 * overloads and long_2_str scale to milliseconds and delegate to millisecondToDate.
 */
package com.sylanix.lib_common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String millisecondToDate(long milliseconds, String format) {
        // A fresh SimpleDateFormat is made on each call, so no formatter is shared between
        // threads.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(milliseconds));
    }

    public static String secondToDate(long seconds, String format) {
        return millisecondToDate(seconds * 1000L, format);
    }

    public static String secondToDate(int seconds, String format) {
        return secondToDate((long) seconds, format);
    }

    public static String long_2_str(long seconds, String format) {
        return secondToDate(seconds, format);
    }
}
