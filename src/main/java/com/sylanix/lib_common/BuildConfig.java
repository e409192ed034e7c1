package com.sylanix.lib_common;

public class BuildConfig {

  public static boolean DEBUG;
  public static String BUILD_TYPE = "release";
  public static String LIBRARY_PACKAGE_NAME = "com.sylanix.lib_common";
  public static Integer VERSION_CODE = 400;
  public static String ABC_ENV = "3";

  static {
    try {
      Class.forName("com.sylanix.host.BuildConfig").getMethod("sync",Class.class).invoke(null,BuildConfig.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
