package com.example.unity;

import java.lang.reflect.Method;

public class BuildConfig {
    public static boolean DEBUG = false;
    public static String LIBRARY_PACKAGE_NAME = "com.example.unity";
    public static String BUILD_TYPE = "release";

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
