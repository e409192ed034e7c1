/*
 * Reports device id, VPN state and mobile network generation, and probes the system only while an
 * activity is live. Each getter calls isRunning first and, when it is false, hands back the
 * matching static field; otherwise it probes, writes the result into that field and returns it.
 * The three public fields are the only shared state and keep their defaults of an empty string, 0
 * and "unknow" until a probe stores a value.
 */
package com.sylanix.civet;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.sylanix.lib_common.utils.AppManager;
import com.sylanix.lib_common.utils.AppUtil;
import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.nirvana.tools.core.SupportJarUtils;

import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Caches device and network info; when no activity is running, the last cached values are returned.
 */
public class AppInfoCacheUtils {

    /**
     * Empty until getDeviceId runs with a live activity; a null from AppUtil is also stored as an
     * empty string.
     */
    public static String deviceIdReturn = "";
    /**
     * 1 after a probe found an up tun0 or ppp0 interface with addresses, 0 after a probe that
     * found none.
     */
    public static int isVpnUsedReturn = 0;
    /**
     * Holds one of "2g", "3g", "4g", "5g" or "unknow"; the default uses the same spelling as the
     * unknown result.
     */
    public static String networkNameReturn = "unknow";

    /**
     * True only when AppManager reports a running activity that is neither finishing nor
     * destroyed; a null activity or any exception from the lookup gives false.
     */
    public static boolean isRunning() {
        try {
            Activity act = AppManager.get().getRunningActivity();

            if (act != null) {
                if (act.isFinishing()) {
                    return false;
                }
                if (act.isDestroyed()) {
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static int isVpnUsed() {
        // Without a live activity the cached value is returned without probing. A completed probe
        // stores its result in isVpnUsedReturn.
        if (!isRunning()) return isVpnUsedReturn;
        try {
            Enumeration networkEnum = null;
            NetworkInterface netInterface;

            networkEnum = NetworkInterface.getNetworkInterfaces();
            while (networkEnum.hasMoreElements()) {
                netInterface = (NetworkInterface) networkEnum.nextElement();
                // Only interfaces that are up and have at least one address count, so an up tun0
                // without addresses does not mark a VPN.
                if (netInterface.isUp()) {
                    if (netInterface.getInterfaceAddresses().size() == 0) {
                        continue;
                    }
                    // Names are compared exactly, so for example tun1 or ppp1 is not treated as a
                    // VPN.
                    if ("tun0".equals(netInterface.getName())
                            || "ppp0".equals(netInterface.getName())) {
                        isVpnUsedReturn = 1;
                        return 1;
                    }
                }
            }
            // Reached only when the loop ends without a match, so the cache is reset to 0.
            isVpnUsedReturn = 0;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String networkName(Context context) {
        if (!isRunning()) return networkNameReturn;
        String NETWORK_TYPE_UNKNOWN = "unknow";
        String NETWORK_TYPE_2G = "2g";
        String NETWORK_TYPE_3G = "3g";
        String NETWORK_TYPE_4G = "4g";
        String NETWORK_TYPE_5G = "5g";
        try {
            // Any result other than PERMISSION_GRANTED reports "unknow" without querying the
            // telephony service.
            if (SupportJarUtils.checkSelfPermission(
                    context.getApplicationContext(),
                    "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                networkNameReturn = "unknow";
                return "unknow";
            }
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            int networkType = 0;
            // From Android 11 (API 30) the data network type is read; older releases use
            // getNetworkType.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                networkType = tm.getDataNetworkType();
            } else {
                networkType = tm.getNetworkType();
            }
            // For example NETWORK_TYPE_HSPA gives "3g" and NETWORK_TYPE_LTE gives "4g"; any type
            // not listed, including unknown, falls to the default and gives "unknow".
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM: {
                    networkNameReturn = NETWORK_TYPE_2G;
                    return NETWORK_TYPE_2G;
                }
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA: {
                    networkNameReturn = NETWORK_TYPE_3G;
                    return NETWORK_TYPE_3G;
                }
                case TelephonyManager.NETWORK_TYPE_LTE: {
                    networkNameReturn = NETWORK_TYPE_4G;
                    return NETWORK_TYPE_4G;
                }
                case TelephonyManager.NETWORK_TYPE_NR: {
                    networkNameReturn = NETWORK_TYPE_5G;
                    return NETWORK_TYPE_5G;
                }
                default: {
                    networkNameReturn = NETWORK_TYPE_UNKNOWN;
                    return NETWORK_TYPE_UNKNOWN;
                }
            }
        } catch (Throwable e) {
            try {
                // The exception goes to ExceptionProcessor; if that call itself throws, the second
                // throwable is passed to it as well.
                ExceptionProcessor.processException(e);
            } catch (Throwable ee) {
                ExceptionProcessor.processException(ee);
            }
        }
        return null;
    }

    public static String getDeviceId(Context context) {
        if (!isRunning()) return deviceIdReturn;
        // While running, the id is fetched afresh on each call rather than reused from the cache.
        deviceIdReturn = AppUtil.getDeviceInfo(context);
        if (deviceIdReturn == null) {
            deviceIdReturn = "";
        }
        return deviceIdReturn;
    }

}
