/*
 * Sets up the application differently for each process. The process whose name equals the
 * application id gets the base class setup and, in debug builds, a debug hook loaded by
 * reflection. That process and any process whose name ends in "unity" get MMKV storage and a
 * rest-reminder lifecycle callback, and a "unity" process is also marked as such in AppManager.
 * Every process then installs the download singleton and turns off the location flag in Setting.
 * On Android 9 and later process names come from the platform API, and on older versions from
 * reflection on ActivityThread.
 */
package com.sylanix.host.app;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.sylanix.businesslib.BuildConfig;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.base.NetConfigWrapper;
import com.sylanix.businesslib.restreminder.RestReminderLifecycleCallbacks;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib_common.data.network.NetConfig;
import com.sylanix.lib_common.utils.AppManager;
import com.sylanix.lib_common.utils.LogUtil;
import com.iflytek.cloud.Setting;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.file.CustomProcessFileStrategy;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Method;

public class HostApp extends BaseApplication {

    @Override
    public NetConfig getNetConfig() {
        // API_HOST and DEBUG here come from the business library's BuildConfig, not from the host
        // package's.
        return NetConfigWrapper.create().configBaseURL(BuildConfig.API_HOST);
    }

    @Override
    public void onCreate() {
        // super.onCreate runs only in the main process, so base-class setup is skipped in all
        // others.
        if (isMainProcess()) {
            super.onCreate();
            if (BuildConfig.DEBUG) {
                //打开debug模式
                try {
                    // Loaded by name, so if the class is absent the exception is caught and only
                    // printed.
                    Class cls = Class.forName("com.sylanix.library.debug.DebugInit");
                    Method init = cls.getDeclaredMethod("init", Application.class);
                    init.invoke(null, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        if (isUnityProcess() || isMainProcess()) {
            MMKV.initialize(this);
            registerActivityLifecycleCallbacks(new RestReminderLifecycleCallbacks());
        }

        if (isUnityProcess()) {
            AppManager.get().markUnityProcess();
        }

        //下载器配置
        OkDownload.Builder downloadBuilder = new OkDownload.Builder(this);
        downloadBuilder.processFileStrategy(new CustomProcessFileStrategy());
        OkDownload.setSingletonInstance(downloadBuilder.build());

        //科大讯飞 关闭定位
        Setting.setLocationEnable(false);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtil.i(" === onTrimMemory " + level);
        if (level <= TRIM_MEMORY_RUNNING_CRITICAL) {
            ImageLoaderManager.getInstance().trimMemory(this, level);
        } else {
            ImageLoaderManager.getInstance().trimMemory(this, level);
        }
    }


    private boolean isUnityProcess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // If this throws, control falls through to the reflective lookup below.
                return ApiCompatHelper.getProcessName().endsWith("unity");
            } catch (Exception ignore) {
            }
        }
        // An empty name from getMainProcessName makes this false.
        boolean isUnity = false;
        try {
            String mainProcessName = getMainProcessName();
            isUnity = mainProcessName.endsWith("unity");
        } catch (Exception e) {
            LogUtil.i(e.getMessage());
        }
        return isUnity;
    }


    private boolean isMainProcess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Unlike isUnityProcess, no exception is caught on this path.
            return TextUtils.equals("com.garrora.abctimelibrary", ApiCompatHelper.getProcessName());
        }
        return TextUtils.equals("com.garrora.abctimelibrary", getMainProcessName());
    }


    /**
     * Returns the current process's name through ActivityThread.currentProcessName, or an empty
     * string if the reflection fails or the result is not a String.
     */
    private String getMainProcessName() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread",
                    false, Application.class.getClassLoader());
            Method method = activityThreadClass.getDeclaredMethod("currentProcessName");
            Object invoke = method.invoke(null);
            if (invoke instanceof String) {
                return (String) invoke;
            }
        } catch (Exception e) {
            LogUtil.w("reflect main Process name failed, e = " + e.getMessage());
        }
        return "";
    }
}
