package com.example.movie;

public class BuildConfig {
  public static boolean DEBUG = Boolean.parseBoolean("false");
  public static String LIBRARY_PACKAGE_NAME = "com.example.movie";
  public static String BUILD_TYPE = "release";
  public static String ABC_ENV = "3";
  public static Integer VERSION_CODE = 400;

  static {
    try {
      final Class<?> clazz = Class.forName("com.sylanix.host.BuildConfig");
      final java.lang.reflect.Method sync = clazz.getMethod("sync", Class.class);
      sync.invoke(null, BuildConfig.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
