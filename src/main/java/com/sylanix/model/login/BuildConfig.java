package com.sylanix.model.login;

public class BuildConfig {
  public static String LIBRARY_PACKAGE_NAME = "com.sylanix.model.login";
  public static boolean DEBUG = Boolean.parseBoolean("false");
  public static String BUILD_TYPE = "release";
  public static Integer VERSION_CODE = 70330;
  public static String ABC_ENV = "3";
  // The host module overwrites these fields through its sync method
  static {
    try {
      Class<?> clazz = Class.forName("com.sylanix.host.BuildConfig");
      clazz.getMethod("sync", Class.class).invoke(null, BuildConfig.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
