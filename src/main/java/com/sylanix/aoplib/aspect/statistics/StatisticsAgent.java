/*
 * Returns the statistics folder under the app's external files directory, or under internal
 * storage when no external one is available, creating the folder if it is missing.
 */
package com.sylanix.aoplib.aspect.statistics;

import android.content.Context;

import java.io.File;

/**
 * Where the app's local statistics logs live.
 */
public class StatisticsAgent {

    public static String getLogFilePath(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        File dir = new File(base, "statistics");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
