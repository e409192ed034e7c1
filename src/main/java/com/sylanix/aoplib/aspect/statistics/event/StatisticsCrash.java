/*
 * A CRASH line holding the device brand, model, SDK level, the current thread's name and the
 * throwable's stack trace.
 */
package com.sylanix.aoplib.aspect.statistics.event;

import android.os.Build;

public class StatisticsCrash extends BaseStatistics {

    private final Throwable throwable;

    public StatisticsCrash(Throwable throwable) {
        this.throwable = throwable;
    }

    /**
     * Device, thread and stack trace of the crash, as one text.
     */
    public String getExtras() {
        // The thread named is the one calling this method; a null throwable gives the text "null".
        return "device=" + Build.BRAND + " " + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT
                + " thread=" + Thread.currentThread().getName() + "\n" + stackTrace(throwable);
    }

    @Override
    protected String type() {
        return "CRASH";
    }

    @Override
    protected String content() {
        return getExtras();
    }
}
