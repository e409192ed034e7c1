/*
 * Reads facts about the running app: its label, version name, version code and package name from
 * the package manager, whether a network is active, and the name of the current process. The four
 * package getters lock the class monitor, so they run one at a time, and each returns null or 0
 * after logging when the lookup throws. getCurProcessName tries four sources in turn and caches
 * the first non-empty answer in currentProcessName for the life of the process. The
 * running-process lookup keeps its own cache in the processName field.
 */
package com.garrora.user.device.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class TalDeviceSDKUtils {
    public static final String TELECOM = "telecom";

    public static final String UNICOM = "unicom";

    public static final String MOBILE = "mobile";

    protected static String processName = null;

    /**
     * Returns the label from the application info, or null when the lookup throws.
     */
    public static String getAppName(Context ctx) {
        synchronized (TalDeviceSDKUtils.class) {
            String appName = null;
            try {
                PackageManager pm = ctx.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
                int labelRid = pi.applicationInfo.labelRes;
                appName = (String) pm.getApplicationLabel(pm.getApplicationInfo(ctx.getPackageName(), 0));
            } catch (Exception e) {
                TalDeviceLoggerFactory.getLogger("").i(Thread.currentThread().getStackTrace()[1].getMethodName() + "发生的异常是: " + e);
            }
            return appName;
        }
    }

    public static String getVersionName(Context ctx) {
        synchronized (TalDeviceSDKUtils.class) {
            String versionName = null;
            try {
                PackageManager pm = ctx.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
                versionName = pi.versionName;
            } catch (Exception e) {
                TalDeviceLoggerFactory.getLogger("").i(Thread.currentThread().getStackTrace()[1].getMethodName() + "发生的异常是: " + e);
            }
            return versionName;
        }
    }

    /**
     * A static synchronized method locks the same class monitor as the synchronized blocks in the
     * other getters. It returns 0 when the lookup fails.
     */
    public static synchronized int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            TalDeviceLoggerFactory.getLogger("").i(Thread.currentThread().getStackTrace()[1].getMethodName() + "发生的异常是: " + e);
        }
        return versionCode;
    }

    public static String getPackageName(Context ctx) {
        synchronized (TalDeviceSDKUtils.class) {
            String packageName = null;
            try {
                PackageManager pm = ctx.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
                // When the lookup succeeds this equals ctx.getPackageName(), because the info is
                // fetched for that name.
                packageName = pi.packageName;
            } catch (Exception e) {
                TalDeviceLoggerFactory.getLogger("").i(Thread.currentThread().getStackTrace()[1].getMethodName() + "发生的异常是: " + e);
            }
            return packageName;
        }
    }

    /**
     * Returns true when there is no ConnectivityManager. It returns false when there is no active
     * network, the active network is unavailable or the lookup throws.
     */
    public static boolean isNetWorkAvailable(Context context) {
        boolean result = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo netinfo = connectivityManager.getActiveNetworkInfo();
                if (netinfo != null) {
                    // Only this path sets result to true: a network is active and reports itself
                    // available.
                    if (netinfo != null && netinfo.isAvailable())
                        result = true;
                } else
                    return false;
            } else
                return true;
        } catch (Exception e) {
            TalDeviceLoggerFactory.getLogger("").i(Thread.currentThread().getStackTrace()[1].getMethodName() + "发生的异常是: " + e);
        }
        return result;
    }


    /**
     * 当前进程名缓存
     */
    private static String currentProcessName = "";

    /**
     * Once any source gives a non-empty name, every later call returns it without asking again.
     * When all four sources fail, the method returns "" and caches nothing, so the next call tries
     * all of them again.
     */
    public static String getCurProcessName(Context context) {
        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName;
        }
        // This local processName hides the static field of the same name within this method.
        String processName = getProcessNameByApplication();
        if (!TextUtils.isEmpty(processName)) {
            currentProcessName = processName;
            return currentProcessName;
        }

        processName = getProcessNameByReflection();
        if (!TextUtils.isEmpty(processName)) {
            currentProcessName = processName;
            return currentProcessName;
        }

        processName = getProcessName(android.os.Process.myPid());
        if (!TextUtils.isEmpty(processName)) {
            currentProcessName = processName;
            return currentProcessName;
        }


        processName = getProcessNameByRunningAppProcess(context);
        if (!TextUtils.isEmpty(processName)) {
            currentProcessName = processName;
            return currentProcessName;
        }
        return currentProcessName;
    }

    private static String getProcessNameByApplication() {
        // Application.getProcessName exists from API level 28, so older devices go straight to "".
        if (Build.VERSION.SDK_INT >= 28) {
            if (!TextUtils.isEmpty(Application.getProcessName())) {
                return Application.getProcessName();
            }
            return "";
        }
        return "";
    }

    /**
     * Calls the hidden static ActivityThread.currentProcessName through reflection. Any Throwable,
     * such as the method being absent or blocked, is printed and gives "".
     */
    private static String getProcessNameByReflection() {
        String processName = "";
        try {
            final Class<?> activityThreadClass =
                    Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            final Method method = activityThreadClass.getDeclaredMethod("currentProcessName");
            if (method != null) {
                method.setAccessible(true);
                final Object result = method.invoke(null);
                if (result instanceof String) {
                    processName = (String) result;
                }
            }
        } catch (final Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    protected static String getProcessName(int pid) {
        BufferedReader cmdlineReader = null;
        String processName = "";
        try {
            // /proc/<pid>/cmdline holds the process arguments separated by NUL bytes, with the
            // process name first.
            cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // readLine returns null for an empty file, and that null is returned unchanged.
            processName = cmdlineReader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim also strips NUL characters, since they sort below space, so
                // "com.app:remote\0" becomes "com.app:remote".
                processName = processName.trim();
            }
        } catch (final Throwable e) {
            e.printStackTrace();
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return processName;
    }

    private static String getProcessNameByRunningAppProcess(Context context) {
        // Uses the static processName field as a cache, separate from currentProcessName. Once the
        // field is set, even by a /proc fallback, it is returned without asking the activity
        // manager again.
        if (processName != null) {
            return processName;
        }
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager == null) {
                // Without the service, or later without its process list, this falls back to
                // reading /proc for this pid.
                processName = getProcessName(android.os.Process.myPid());
                return processName;
            }

            List<ActivityManager.RunningAppProcessInfo> list = mActivityManager.getRunningAppProcesses();
            if (list == null) {
                processName = getProcessName(android.os.Process.myPid());
                return processName;
            }

            // Returns the name of the entry whose pid matches ours. If none matches, or the call
            // throws, it returns null and leaves the cache unset.
            for (ActivityManager.RunningAppProcessInfo appProcess : list) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    return processName;
                }
            }

        } catch (Exception e) {
            TalDeviceLoggerFactory.getLogger("").i(Thread.currentThread().getStackTrace()[1].getMethodName() + "发生的异常是: " + e);
        }
        return null;
    }


}
