package com.sylanix.words500;

public class BuildConfig {
  public static boolean DEBUG = false;
  public static String LIBRARY_PACKAGE_NAME = "com.sylanix.words500";
  public static String BUILD_TYPE = "release";
  public static Integer VERSION_CODE = 400;
  public static String ABC_ENV = "3";
  
  // the host app may overwrite these values through reflection
  static {
    try {
      Class.forName("com.sylanix.host.BuildConfig").getMethod("sync", Class.class).invoke(null, BuildConfig.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
