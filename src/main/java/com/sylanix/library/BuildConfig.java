package com.sylanix.library;

public class BuildConfig {
  public static boolean DEBUG = Boolean.parseBoolean("false");
  public static String ABC_ENV = "3";
  public static String BUILD_TYPE = "release";
  public static String LIBRARY_PACKAGE_NAME = "com.sylanix.library";
  public static Integer VERSION_CODE = 70340;
  static {
     try {
          Class clazz=Class.forName("com.sylanix.host.BuildConfig");
          clazz.getMethod("sync", Class.class).invoke(null,BuildConfig.class);
     } catch (Exception e) {
          e.printStackTrace();
     }
  }
}
