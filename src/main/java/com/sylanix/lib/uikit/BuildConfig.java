package com.sylanix.lib.uikit;

import java.lang.reflect.Method;

public class BuildConfig {
  public static boolean DEBUG;
  public static String LIBRARY_PACKAGE_NAME = "com.sylanix.lib.uikit";
  public static String BUILD_TYPE = "release";
  public static Integer VERSION_CODE = 400;
  public static String ABC_ENV = "3";
  // Lets the host app overwrite these fields with its own build values.
  static {
      try{
          Class buildConfig = Class.forName("com.sylanix.host.BuildConfig");
          Method sync=buildConfig.getMethod("sync",Class.class);
          sync.invoke(null,BuildConfig.class);
       }catch (Exception e){
          e.printStackTrace();
      }
  }
}
