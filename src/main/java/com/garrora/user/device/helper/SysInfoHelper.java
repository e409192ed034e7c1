package com.garrora.user.device.helper;

import android.app.Application;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.garrora.user.device.listener.BatteryChangedListener;
import com.garrora.user.device.utils.BatterChangedUtils;
import com.garrora.user.device.utils.TalDeviceLoggerFactory;
import com.garrora.user.device.utils.TalDeviceStoreUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Operating-system information: version, build, language, time zone, boot time and the battery
 * state the battery receiver last reported. The versions are stored and collected again after 48
 * hours (TalDeviceSdk.clearTalDeviceInfo blanks them).
 */
public class SysInfoHelper {

    private static Map<Application, SysInfoHelper> instances = new HashMap<>();

    private Application mApplication;
    private boolean batteryRegistered = false;
    private volatile String batteryStatus = "";
    private volatile int batteryLevel = -1;

    private SysInfoHelper(Application application) {
        this.mApplication = application;
    }

    /** One helper per Application, like the other helpers. */
    public static SysInfoHelper getInstance(Application application) {
        if (instances.containsKey(application)) {
            return instances.get(application);
        }
        SysInfoHelper instance = new SysInfoHelper(application);
        instances.put(application, instance);
        return instance;
    }

    /**
     * Registers the battery receiver (BatterChangedUtils) once per helper; from then on every
     * battery broadcast updates the state reported in getSysInfo.
     */
    public synchronized void getSystemBatteryChanged() {
        if (batteryRegistered) {
            return;
        }
        batteryRegistered = true;
        BatterChangedUtils.initBatteryChanged(mApplication, new BatteryChangedListener() {
            @Override
            public void onInitSuccess(String msg, int level) {
                batteryStatus = msg;
                // LOW and OKAY broadcasts carry no level (0); the last real level is kept.
                if (level > 0) {
                    batteryLevel = level;
                }
            }
        });
    }

    public Map<String, String> getSysInfo() {
        Map<String, String> sysInfoMap = new HashMap<>();
        sysInfoMap.put("sys_version", getSysVersion());
        sysInfoMap.put("sys_release", getSysReleaseVersion());
        sysInfoMap.put("sdk_int", String.valueOf(Build.VERSION.SDK_INT));
        sysInfoMap.put("language", Locale.getDefault().toString());
        sysInfoMap.put("timezone", TimeZone.getDefault().getID());
        sysInfoMap.put("boot_time", String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime()));
        sysInfoMap.put("battery_level", String.valueOf(batteryLevel));
        sysInfoMap.put("battery_status", batteryStatus);
        return sysInfoMap;
    }

    /** The Android version, e.g. "13". */
    public String getSysVersion() {
        String version = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_system_device_version_key", "");
        if (!TextUtils.isEmpty(version)) {
            return version;
        }
        version = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
        TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_system_device_version_key", version);
        TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集sysVersion");
        return version;
    }

    /** The build the system shows (Build.DISPLAY), e.g. the ROM's release name. */
    public String getSysReleaseVersion() {
        String release = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_system_device_rease_version_key", "");
        if (!TextUtils.isEmpty(release)) {
            return release;
        }
        release = Build.DISPLAY == null ? "" : Build.DISPLAY;
        TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_system_device_rease_version_key", release);
        return release;
    }
}
