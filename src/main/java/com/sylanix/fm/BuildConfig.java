package com.sylanix.fm;

public class BuildConfig {

    public static boolean DEBUG = Boolean.parseBoolean("false");
    public static String LIBRARY_PACKAGE_NAME = "com.sylanix.fm";
    public static String BUILD_TYPE = "release";
    public static String ABC_ENV = "3";

    public static Integer VERSION_CODE = 400;

    // Lets the host app's BuildConfig overwrite the values above
    static {
        try {
            Class.forName("com.sylanix.host.BuildConfig")
                    .getMethod("sync", Class.class).invoke(null, BuildConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
