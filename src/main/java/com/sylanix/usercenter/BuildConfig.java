package com.sylanix.usercenter;

public class BuildConfig {

	public static boolean DEBUG;
	public static String LIBRARY_PACKAGE_NAME = "com.sylanix.usercenter";
	public static String BUILD_TYPE = "release";
	public static Integer VERSION_CODE = 70340;
	public static String ABC_ENV = "3";

	static {
		String unionClassName = "com.sylanix.host.BuildConfig";
		try {
			Class.forName(unionClassName).getMethod("sync", Class.class)
					.invoke(null, BuildConfig.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
