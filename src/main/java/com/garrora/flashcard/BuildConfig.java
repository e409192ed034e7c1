package com.garrora.flashcard;

import java.lang.reflect.Method;

public class BuildConfig {
    public static boolean DEBUG;
    public static String LIBRARY_PACKAGE_NAME = "com.garrora.flashcard";
    public static String BUILD_TYPE = "release";
    public static Integer VERSION_CODE = 400;
    public static String ABC_ENV = "3";

    static {

        // Let the host app copy its build values into this class.
        try {
            Method m = Class.forName("com.sylanix.host.BuildConfig")
                    .getMethod("sync", Class.class);
            m.invoke(null, BuildConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
