/*
 * Builds one log line as time, bracketed type and content, logs it to logcat and appends it to the
 * statistics file; subclasses supply only type() and content().
 */
package com.sylanix.aoplib.aspect.statistics.event;

import android.util.Log;

import com.sylanix.aoplib.aspect.statistics.utils.StatisticsFileUtil;
import com.sylanix.lib_common.utils.AppContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One line of the local statistics log: time, kind and content. write() appends it.
 */
public abstract class BaseStatistics {

    protected abstract String type();

    protected abstract String content();

    public void write() {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " [" + type() + "] " + content();
        Log.d("Statistics", line);
        // Picks the default file from the application context when none is set yet and that
        // context exists, so writes made before init still land in the log.
        StatisticsFileUtil.ensurePath(AppContext.mAppContext);
        StatisticsFileUtil.append(line);
    }

    protected static String stackTrace(Throwable throwable) {
        if (throwable == null) return "null";
        return Log.getStackTraceString(throwable);
    }
}
