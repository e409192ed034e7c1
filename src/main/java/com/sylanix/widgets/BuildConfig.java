package com.sylanix.widgets;

public class BuildConfig {

  public static String ABC_ENV = "3";

  public static Integer VERSION_CODE = 400;
  public static String LIBRARY_PACKAGE_NAME = "com.sylanix.widgets";
  public static boolean DEBUG = false;
  /**
    * The build type.
    */
  public static String BUILD_TYPE = "release";

  static {
      try {
          //调用host的同步方法
          Class.forName("com.sylanix.host.BuildConfig").getMethod("sync", Class.class).invoke(null,BuildConfig.class);
      } catch (Exception e){
          e.printStackTrace();
      }
  }
}
