/*
 * Holds channel, app version, device id and package name, which CrashHelper passes to each crash
 * reporter's init.
 */
package com.sylanix.businesslib.crash;

public class AppInfo {
    public String mChannel;
    public String mAppVersion;
    public String mDeviceId;
    public String mPackageName;

    public AppInfo(String channel, String appVersion, String deviceId, String packageName) {
        mChannel = channel;
        mAppVersion = appVersion;
        mDeviceId = deviceId;
        mPackageName = packageName;
    }
}
