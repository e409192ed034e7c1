package com.sylanix.payment;

import java.lang.reflect.Method;

public class BuildConfig {
    public static String ABC_ENV = "3";
    public static boolean DEBUG = false;
    public static String LIBRARY_PACKAGE_NAME = "com.sylanix.payment";
    public static String BUILD_TYPE = "release";
    public static Integer VERSION_CODE = 70340;

    static {
        try {

            // Let the host app overwrite these values at runtime
            Class cls = Class.forName("com.sylanix.host.BuildConfig");
            Method m = cls.getMethod("sync", Class.class);
            m.invoke(null, BuildConfig.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
