package com.sylanix.lib_common.utils;

import android.app.Application;

/**
 * Shared entry for the utilities: makes the application context available to them.
 */
public class Utils {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
        if (AppContext.mAppContext == null) {
            AppContext.init(application);
        }
    }

    public static Application getApp() {
        if (sApplication == null) throw new IllegalStateException("Utils.init was not called");
        return sApplication;
    }
}
