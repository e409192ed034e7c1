package com.garrora.user.device.http;

import android.text.TextUtils;

import java.net.URL;

/**
 * Where the device service is. The system property API_HOST (the setting the app's start and its
 * tests use for the stand-in server on this machine, http://127.0.0.1:&lt;port&gt;) is read on every
 * call; without it the service's own host is used.
 */
public final class TalDeviceApi {

    public static final String DEFAULT_HOST = "https://device-api.example";
    public static final String HOST_PROPERTY = "API_HOST";

    /** The start report: everything collected, encoded (TalDeviceStrReporter). */
    public static final String START_REPORT = "/device/v1/start_report";
    /** A report for a source the app names (TalDeviceReporter.reportSource). */
    public static final String REPORT = "/device/v1/report";

    private TalDeviceApi() {
    }

    public static String baseUrl() {
        String host = System.getProperty(HOST_PROPERTY);
        if (TextUtils.isEmpty(host)) {
            host = DEFAULT_HOST;
        }
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    public static String url(String path) {
        return baseUrl() + path;
    }

    /** The address given by the setting (e.g. 127.0.0.1), or "" when there is no setting. */
    public static String settingAddress() {
        String host = System.getProperty(HOST_PROPERTY);
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        try {
            return new URL(host).getHost();
        } catch (Exception e) {
            return "";
        }
    }
}
