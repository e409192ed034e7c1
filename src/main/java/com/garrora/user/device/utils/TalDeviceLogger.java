package com.garrora.user.device.utils;

import android.text.TextUtils;
import android.util.Log;

import com.garrora.user.device.openapi.TalDeviceSdk;

/**
 * The SDK's log. It writes to the system log only in debug mode (TalDeviceSdk.isDebug, set from
 * the config the SDK is started with), under its tag, or "TalDevice" for an empty tag.
 */
public class TalDeviceLogger {

    private final String tag;

    TalDeviceLogger(String tag) {
        this.tag = TextUtils.isEmpty(tag) ? "TalDevice" : tag;
    }

    public void i(String msg) {
        if (TalDeviceSdk.getInstance().isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
