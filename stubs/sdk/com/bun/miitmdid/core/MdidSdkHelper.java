// Stand-in for the MSA OAID SDK (com.bun.miitmdid.core.MdidSdkHelper). The ids come from the
// phone maker's id service, which this device does not have: InitSdk answers the SDK's
// "device not supported" code and never calls the listener (the caller handles that code).
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {

    public static final int INIT_ERROR_MANUFACTURER_NOSUPPORT = 1008611;
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    public static final int INIT_ERROR_LOAD_CONFIGFILE = 1008613;
    public static final int INIT_INFO_RESULT_DELAY = 1008614;
    public static final int INIT_INFO_RESULT_OK = 1008610;
    public static final int INIT_ERROR_CERT_ERROR = 1008616;

    private static String cert;
    private static long globalTimeout;

    private MdidSdkHelper() {
    }

    /** Keeps the app's certificate; false when none is given. */
    public static boolean InitCert(Context context, String certificate) {
        if (certificate == null || certificate.trim().isEmpty()) {
            return false;
        }
        cert = certificate;
        return true;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
        globalTimeout = timeoutMillis;
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        if (cert == null) {
            return INIT_ERROR_CERT_ERROR;
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
