package com.sylanix.socialize;

import java.lang.reflect.Method;

public class BuildConfig {
  public static boolean DEBUG;
  public static String ABC_ENV = "3";
  public static String BUILD_TYPE = "release";
  public static String LIBRARY_PACKAGE_NAME = "com.sylanix.socialize";
  public static Integer VERSION_CODE = 400;

  static {
    try {
      Class cls = Class.forName("com.sylanix.host.BuildConfig");
      Method method = cls.getMethod("sync",Class.class);
      method.invoke(null,BuildConfig.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
