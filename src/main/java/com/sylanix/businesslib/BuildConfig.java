package com.sylanix.businesslib;

public class BuildConfig {
  public static String LIBRARY_PACKAGE_NAME = "com.sylanix.businesslib";
  public static boolean DEBUG = Boolean.parseBoolean("false");
  public static String BUILD_TYPE = "release";
  public static Integer VERSION_CODE = 70350;
  public static String VERSION_NAME = "7.3.50";
  public static String ABC_ENV = "3";
  public static String PD_ACCOUNT_ENV = "3";
  public static String API_HOST = "https://api.readingapp.example";
  public static String PARAM_SIGN_KEY = "PARAM_SIGN_KEY_PLACEHOLDER";
  public static String BEGINNER_TEST_LINK = "https://h5.readingapp.example/prod/#/game/raz-test";
  public static String XIAO_E_APPKEY = "YOUR_XIAO_E_APPKEY";
  public static String XIAO_SDK_KEY = "YOUR_XIAO_SDK_KEY";
  // The host module overwrites these fields through its sync method
  static {
    try {
      Class<?> clazz = Class.forName("com.sylanix.host.BuildConfig");
      clazz.getMethod("sync", Class.class).invoke(null, BuildConfig.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The start and the tests point the app at a local server through this setting.
    API_HOST = System.getProperty("API_HOST", API_HOST);
  }
}
