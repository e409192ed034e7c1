package com.sylanix.talusercenter;

import java.lang.reflect.Method;

public class BuildConfig {
  public static boolean DEBUG;
  public static String LIBRARY_PACKAGE_NAME = "com.sylanix.talusercenter";
  public static String BUILD_TYPE = "release";
  public static String ABC_ENV = "3";
  public static Integer VERSION_CODE = 400;

  // Lets the host app overwrite these values with its own build configuration
  static {
    try {
      Class host = Class.forName("com.sylanix.host.BuildConfig");
      Method sync = host.getMethod("sync",Class.class);
      sync.invoke(null, BuildConfig.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
