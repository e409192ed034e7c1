/*
 * Static helpers about the installed app and the device: version data from PackageManager, a debug
 * flag cached by syncIsDebug, the wlan0 MAC address, and opening a browser. Lookup failures give
 * 0, "" or a log entry.
 */
package com.sylanix.lib_common.utils;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class AppUtil {

    /**
     * Stays false until syncIsDebug runs, so isDebug only means something after that call.
     */
    private static boolean isDebuggable;

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup gives null, which both version getters turn into 0 or "".
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Brand, model and Android release, e.g. "Google Pixel 5 Android 11".
     */
    public static String getDeviceInfo(Context context) {
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /**
     * Records whether the installed app is debuggable.
     */
    public static void syncIsDebug(Application application) {
        // Tests the FLAG_DEBUGGABLE bit: flags 0x2 give true, and 0x0 gives false.
        isDebuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return isDebuggable;
    }

    /**
     * The wlan0 hardware address, or "" when the system does not expose it.
     */
    public static String getMacAddress() {
        try {
            // Any exception raised while listing or reading the interfaces is logged below and
            // yields "".
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 is read. The first match returns, and if none
                // matches the method falls through to "".
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two uppercase hex digits plus a colon, and a negative byte
                    // prints unsigned, so -1 prints as "FF".
                    sb.append(String.format("%02X:", b));
                }
                // Drops the trailing colon: bytes 0x0A and 0x1B build "0A:1B:", which becomes
                // "0A:1B".
                if (sb.length() > 0) sb.setLength(sb.length() - 1);
                return sb.toString();
            }
        } catch (Exception e) {
            Log.w("AppUtil", "getMacAddress", e);
        }
        return "";
    }

    /**
     * Opens url in the user's browser.
     */
    public static void openBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The framework refuses to start an activity from a non-Activity context without
        // FLAG_ACTIVITY_NEW_TASK, so only those contexts get the flag.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("AppUtil", "no browser for " + url);
        }
    }
}
