/*
 * Gathers facts about the host app from the Android package manager and the running process into a
 * string map used for risk checks. getInstance hands out one helper per Application, and every
 * getter reads that stored Application. getRiskManagementInfo calls the individual getters in a
 * fixed order and adds the app version, name, package name and the SDK client id. Most getters
 * turn a failed lookup into an empty string, while the combined call keeps whatever entries were
 * filled before an exception.
 */
package com.garrora.user.device.helper;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.util.Log;

import com.garrora.user.device.openapi.TalDeviceSdk;
import com.garrora.user.device.utils.JNISecurity;
import com.garrora.user.device.utils.MD5Utils;
import com.garrora.user.device.utils.TalDeviceSDKUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取风控信息采集Helper类
 */
public class RiskManInfoHelper {

    private Application mApplication;

    /**
     * Cache of helpers keyed by the Application instance; entries are only ever added, so each
     * helper lives as long as the map.
     */
    private static Map<Application, RiskManInfoHelper> instances = new HashMap<>();

    private RiskManInfoHelper(Application application){
        this.mApplication = application;
    }


    public static RiskManInfoHelper getInstance(Application application){
        if(instances.containsKey(application)){
            return instances.get(application);
        }
        RiskManInfoHelper instance = new RiskManInfoHelper(application);
        instances.put(application, instance);
        return instance;
    }


    /**
     * 风控信息
     *
     * @return
     */
    public Map<String, String> getRiskManagementInfo() {
        Map<String, String> rmMaps = new HashMap<>();
        // Entries are added one by one, so if a call throws, the returned map holds only the keys
        // put before it; client_id is put last and so is the first to go missing.
        try {
            rmMaps.put("version", TalDeviceSDKUtils.getVersionName(mApplication));
            rmMaps.put("sign", getRawSignature());
            rmMaps.put("home_dir", getFilesDir());
            rmMaps.put("app_dir", getDataDir());
            rmMaps.put("name", TalDeviceSDKUtils.getAppName(mApplication));
            rmMaps.put("package_name", TalDeviceSDKUtils.getPackageName(mApplication));
            // Debug检测
            rmMaps.put("debug", getAPPDebugCheck());
            rmMaps.put("first_time", getFirstRunTime());
            rmMaps.put("update_time", getUpdateTime());
            TalDeviceSdk tds = TalDeviceSdk.getInstance();
            rmMaps.put("client_id", tds.getTalClientId());
        } catch (Exception e) {
        }
        return rmMaps;
    }


    /**
     * 签名信息
     *
     * @return
     */
    public String getRawSignature() {
        // Returns the MD5 of the first signing certificate's hex char string, or "" when the
        // package name is empty, the package lookup fails, or no usable first signature exists.
        String packageName = mApplication.getPackageName();
        if (packageName == null || packageName.length() == 0) {
            Log.i("DeviceUtils", "获取签名失败，包名为 null");
            return "";
        }
        PackageManager pm = mApplication.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                Log.i("DeviceUtils", "信息为 null, 包名 = " + packageName);
                return "";
            }
        } catch (Exception e) {
            Log.i("DeviceUtils", "包名没有找到...");
            return "";
        }
        // signatures is filled because GET_SIGNATURES was requested; an empty array yields ""
        // instead of an index error on the next check.
        if (packageInfo.signatures.length <= 0) {
            return "";
        }
        // 截断 只取前第一个签名，正常情况下只有一个签名。
        if (null == packageInfo.signatures[0]) {
            return "";
        }
        return MD5Utils.md5(packageInfo.signatures[0].toCharsString());
    }

    /**
     * 获取安装目录
     *
     * @return
     */
    public String getFilesDir() {
        try {
            File mFile = mApplication.getFilesDir();
            // getFilesDir gives the app's private files directory; any exception, including a null
            // result, maps to "".
            return mFile.getPath();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取数据目录
     *
     * @return
     */
    public String getDataDir() {

        String packageName = mApplication.getPackageName();
        if (packageName == null || packageName.length() == 0) {
            Log.i("DeviceUtils", "获取签名失败，包名为 null");
            return "";
        }
        PackageManager pm = mApplication.getPackageManager();
        String dataDIr = "";
        try {
            // dataDir from ApplicationInfo is the root of the app's private data directory; a
            // missing package throws NameNotFoundException, which is caught and mapped to "".
            dataDIr = pm.getApplicationInfo(mApplication.getPackageName(), 0).dataDir;
        } catch (Exception e) {
            Log.i("DeviceUtils", "包名没有找到...");
            return "";
        }
        if (dataDIr != null) {
            return dataDIr;
        }
        return "";
    }

    /**
     * 第一次运行时间
     *
     * @return
     */
    public String getFirstRunTime() {
        String packageName = mApplication.getPackageName();
        if (packageName == null || packageName.length() == 0) {
            Log.i("DeviceUtils", "获取签名失败，包名为 null");
            return "";
        }
        PackageManager pm = mApplication.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                Log.i("DeviceUtils", "信息为 null, 包名 = " + packageName);
                return "";
            }
            // firstInstallTime is in milliseconds since the epoch and is written as a plain
            // decimal string; a failed lookup gives "".
            return "" + packageInfo.firstInstallTime;
        } catch (Exception e) {
            Log.i("DeviceUtils", "包名没有找到...");
            return "";
        }
    }

    /**
     * 获取最后更新时间
     *
     * @return
     */
    public String getUpdateTime() {
        String packageName = mApplication.getPackageName();
        if (packageName == null || packageName.length() == 0) {
            Log.i("DeviceUtils", "获取签名失败，包名为 null");
            return "";
        }
        PackageManager pm = mApplication.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                Log.i("DeviceUtils", "信息为 null, 包名 = " + packageName);
                return "";
            }
            // Same lookup and empty-string fallbacks as getFirstRunTime, but returns
            // lastUpdateTime as decimal milliseconds.
            return "" + packageInfo.lastUpdateTime;
        } catch (Exception e) {
            Log.i("DeviceUtils", "包名没有找到...");
            return "";
        }
    }


    public String getAPPDebugCheck() {
        // Joins the Java-side check and the native JNISecurity result into one string via
        // HashMap.toString, in the form {key=value, key=value}; the key order follows the HashMap,
        // not the order of the put calls.
        Map<String, String> maps = new HashMap<>();
        maps.put("javaCheck", checkDebug());
        maps.put("jniCheck", "" + JNISecurity.getCheckAttached());
        return maps.toString();
    }


    /**
     * 查看app是否处于调试状态
     *
     * @return
     */
    public String checkDebug() {
        //获取是否存在Debug标记，如果存在则说明是Debug包
        if ((mApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Returned as soon as the debuggable flag is set, so the debugger query below is
            // skipped for debuggable builds.
            return "1";
        }
        //判断是否在调试状态
        boolean isDebugger = Debug.isDebuggerConnected();
        if (isDebugger) {
            return "1";
        }
        return "0";
    }
}
