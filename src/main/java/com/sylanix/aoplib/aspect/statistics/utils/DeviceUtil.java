/*
 * Static helpers that read device facts from Build, system settings and the system user agent
 * property.
 */
package com.sylanix.aoplib.aspect.statistics.utils;

import android.os.Build;
import android.provider.Settings;

import com.sylanix.lib_common.utils.AppContext;

public class DeviceUtil {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSystemVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static boolean isXiaomi() {
        // Matches the manufacturer or brand xiaomi, or the brand redmi, ignoring case.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || "xiaomi".equalsIgnoreCase(Build.BRAND)
                || "redmi".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * MIUI's hidden ("privacy") mode, in which apps get no microphone.
     */
    public static boolean isMiuiSystemHideModel() {
        // Reports off on other brands, before the application context exists, when the setting is
        // absent (default 0) or when reading it throws.
        if (!isXiaomi() || AppContext.mAppContext == null) return false;
        try {
            return Settings.Secure.getInt(AppContext.mAppContext.getContentResolver(), "key_miui_hide_mode", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getDevicesUserAgent() {
        // Null when the property is not set.
        return System.getProperty("http.agent");
    }
}
