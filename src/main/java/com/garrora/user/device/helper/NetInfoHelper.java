/*
 * Collects network facts for a report: getNetInfo gathers the connection type, carrier, subscriber
 * id, local IPv4 address and HTTP proxy into a map with fixed keys. Carrier and subscriber id are
 * read first from a shared-preferences store and asked of the system only when the stored value is
 * empty, then written back. The connection type, address and proxy are read fresh on each call. An
 * optional default-network callback keeps lastNetType current, and getNetType falls back to it
 * when its own query throws.
 */
package com.garrora.user.device.helper;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.garrora.user.device.utils.PermissionsUtil;
import com.garrora.user.device.utils.TalDeviceLoggerFactory;
import com.garrora.user.device.utils.TalDeviceSDKUtils;
import com.garrora.user.device.utils.TalDeviceStoreUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Network information: connection type, carrier, IMSI, local address and proxy. Carrier and IMSI
 * are stored and collected again after 48 hours (TalDeviceSdk.clearTalDeviceInfo blanks them).
 */
public class NetInfoHelper {

    /**
     * Entries are never removed here, so a helper lives as long as this class does.
     */
    private static Map<Application, NetInfoHelper> instances = new HashMap<>();

    private Application mApplication;
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Written on the callback's thread and read on the callers' threads, hence volatile; it stays
     * empty until the callback runs.
     */
    private volatile String lastNetType = "";

    private NetInfoHelper(Application application) {
        this.mApplication = application;
    }

    /** One helper per Application, like the other helpers. */
    public static NetInfoHelper getInstance(Application application) {
        if (instances.containsKey(application)) {
            return instances.get(application);
        }
        // The first call for an Application creates and stores its helper; later calls with the
        // same one return it.
        NetInfoHelper instance = new NetInfoHelper(application);
        instances.put(application, instance);
        return instance;
    }

    public Map<String, String> getNetInfo() {
        Map<String, String> netInfoMap = new HashMap<>();
        // The type, carrier, subscriber-id and address getters catch their own failures and return
        // a fallback, so one failing source does not stop the map from being built.
        netInfoMap.put("net_type", getNetType());
        netInfoMap.put("operator", getOperator());
        netInfoMap.put("imsi", getImsi());
        netInfoMap.put("ip", getIpAddress());
        netInfoMap.put("proxy", getProxy());
        return netInfoMap;
    }

    public boolean isNetAvailable() {
        return TalDeviceSDKUtils.isNetWorkAvailable(mApplication);
    }

    /**
     * Follows the default network from now on (API 24+), so the type in the next report is the
     * current one. Registered once per helper; later calls do nothing.
     */
    public synchronized void registerNetworkCallback(Application application) {
        // Default-network callbacks need API 24. A non-null callback means registration already
        // succeeded, and a failed attempt leaves it null so a later call tries again.
        if (networkCallback != null || Build.VERSION.SDK_INT < 24) {
            return;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return;
            }
            ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Asks the system again when a network becomes the default, so the stored type
                    // matches it.
                    lastNetType = getNetType();
                    TalDeviceLoggerFactory.getLogger("TalDevice").i("网络可用:" + lastNetType);
                }

                @Override
                public void onLost(Network network) {
                    // Set to "none" so that a later failing getNetType reports the loss instead of
                    // the previous type.
                    lastNetType = "none";
                    TalDeviceLoggerFactory.getLogger("TalDevice").i("网络断开");
                }
            };
            cm.registerDefaultNetworkCallback(callback);
            // Assigned only after the system accepted the callback.
            networkCallback = callback;
        } catch (Exception e) {
            Log.e("TalDevice", "register network callback failed", e);
        }
    }

    /** "wifi", "ethernet", "2g" … "5g", "mobile" (other mobile), "none", or "unknown". */
    public String getNetType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // No active network, or one not yet connected, gives "none" before the type is looked
            // at.
            if (info == null || !info.isConnected()) {
                return "none";
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return "wifi";
                case ConnectivityManager.TYPE_ETHERNET:
                    return "ethernet";
                case ConnectivityManager.TYPE_MOBILE:
                    // Mobile connections are narrowed by subtype; for example LTE gives "4g".
                    return mobileGeneration(info.getSubtype());
                default:
                    return "unknown";
            }
        } catch (Exception e) {
            // When the query fails: the callback's last value if there is one, else "unknown".
            return TextUtils.isEmpty(lastNetType) ? "unknown" : lastNetType;
        }
    }

    private static String mobileGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case 20: // TelephonyManager.NETWORK_TYPE_NR (API 29)
                return "5g";
            default:
                // Subtypes not listed above, including an unknown one, fall back to "mobile".
                return "mobile";
        }
    }

    /**
     * The SIM's carrier: TalDeviceSDKUtils.MOBILE / UNICOM / TELECOM by its MCC+MNC, else the
     * carrier's name; "" without a SIM.
     */
    public String getOperator() {
        // A stored carrier is returned without asking the system.
        String operator = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_network_device_operator_key", "");
        if (!TextUtils.isEmpty(operator)) {
            return operator;
        }
        try {
            TelephonyManager tm = (TelephonyManager) mApplication.getSystemService(Context.TELEPHONY_SERVICE);
            String mccMnc = tm == null ? null : tm.getSimOperator();
            // With no SIM operator code, "" is returned and nothing is stored, so the next call
            // asks again.
            if (TextUtils.isEmpty(mccMnc)) {
                return "";
            }
            // Matches the SIM's operator code against three fixed groups; for example "46001"
            // gives UNICOM.
            switch (mccMnc) {
                case "46000":
                case "46002":
                case "46004":
                case "46007":
                case "46008":
                    operator = TalDeviceSDKUtils.MOBILE;
                    break;
                case "46001":
                case "46006":
                case "46009":
                    operator = TalDeviceSDKUtils.UNICOM;
                    break;
                case "46003":
                case "46005":
                case "46011":
                    operator = TalDeviceSDKUtils.TELECOM;
                    break;
                default:
                    operator = tm.getSimOperatorName();
                    if (TextUtils.isEmpty(operator)) {
                        // Falls back to the raw code, so a non-empty value is always stored and
                        // the system is not asked again.
                        operator = mccMnc;
                    }
            }
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_network_device_operator_key", operator);
            TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集operator");
            return operator;
        } catch (Exception e) {
            Log.e("TalDevice", "get operator failed", e);
            // Nothing is stored on failure, so the next call retries.
            return "";
        }
    }

    /** The SIM's subscriber id; needs READ_PHONE_STATE (without it nothing is stored and "" returned). */
    public String getImsi() {
        String imsi = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_network_device_imsi_key", "");
        if (TextUtils.isEmpty(imsi)) {
            try {
                // Without the permission nothing is stored, so every call checks again.
                if (PermissionsUtil.checkPermissions(mApplication, "android.permission.READ_PHONE_STATE")) {
                    TelephonyManager tm = (TelephonyManager) mApplication.getSystemService(Context.TELEPHONY_SERVICE);
                    imsi = tm == null ? null : tm.getSubscriberId();
                    // Stored as "unknown" when the system has none, so it is not asked again
                    // before the 48-hour renewal.
                    TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_network_device_imsi_key",
                            TextUtils.isEmpty(imsi) ? "unknown" : imsi);
                    TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集imsi");
                } else {
                    TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集imsi-无权限");
                }
            } catch (Exception e) {
                Log.e("TalDevice", "get imsi failed", e);
            }
        }
        // "unknown" is only a stored marker; callers get "" instead.
        if ("unknown".equals(imsi)) {
            imsi = "";
        }
        // Also covers a null result from getSubscriberId.
        return imsi != null ? imsi : "";
    }

    /** The first IPv4 address of an interface that is up and not loopback, or "". */
    public String getIpAddress() {
        try {
            // Interfaces are taken in the system's order, so with several up, say Wi-Fi and
            // mobile, whichever is listed first supplies the address.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are skipped; only an Inet4Address counts.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("TalDevice", "get ip failed", e);
        }
        return "";
    }

    /** "host:port" of the system HTTP proxy, or "" when none is set. */
    public String getProxy() {
        // Reads the process's system properties, not the proxy settings of the connectivity
        // service.
        String host = System.getProperty("http.proxyHost");
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        String port = System.getProperty("http.proxyPort");
        return TextUtils.isEmpty(port) ? host : host + ":" + port;
    }
}
