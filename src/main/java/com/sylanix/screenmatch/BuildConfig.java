package com.sylanix.screenmatch;

import java.lang.reflect.Method;

public class BuildConfig {
    public static String LIBRARY_PACKAGE_NAME = "com.sylanix.screenmatch";
    
    
    public static boolean DEBUG;
    public static Integer VERSION_CODE = 400;
    public static String BUILD_TYPE = "release";
    public static String ABC_ENV = "3";
    static {
        try {
            // Try to load the class via reflection
            Class<?> c = Class.forName("com.sylanix.host.BuildConfig");
            
            // Get and invoke the static method named sync
            Method syncMethod = c.getMethod("sync", Class.class);
            syncMethod.invoke(null, BuildConfig.class);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
