package com.sylanix.quiz;

public class BuildConfig {

    public static boolean DEBUG;
    public static String LIBRARY_PACKAGE_NAME = "com.sylanix.quiz";
    public static String BUILD_TYPE = "release";
    public static Integer VERSION_CODE = 400;
    public static String ABC_ENV = "3";

    // Lets the host app overwrite these values through reflection
    static {
        try {
            Class<?> clazz = Class.forName("com.sylanix.host.BuildConfig");
            java.lang.reflect.Method method = clazz.getMethod("sync", Class.class);
            method.invoke(null, BuildConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
