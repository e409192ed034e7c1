/*
 * Wires crash reporting to Bugly behind the ICrash interface. init builds a UserStrategy from the
 * optional AppInfo, chooses the debug or release app id, and registers a callback that attaches
 * the tail of the statistics log to each crash before starting CrashReport. setUserId and
 * postCatchedException forward their arguments directly to CrashReport.
 */
package com.sylanix.businesslib.crash.impl;

import android.content.Context;
import android.text.TextUtils;

import com.sylanix.aoplib.aspect.statistics.utils.StatisticsFileUtil;
import com.sylanix.businesslib.crash.AppInfo;
import com.sylanix.businesslib.crash.ICrash;

import java.util.LinkedHashMap;
import java.util.Map;

//基于Bugly实现
public class BuglyCrash implements ICrash{

    @Override
    public void init(Context context, boolean isDebug, AppInfo appInfo) {
        com.tencent.bugly.crashreport.CrashReport.UserStrategy strategy = new com.tencent.bugly.crashreport.CrashReport.UserStrategy(context);
        // With a null AppInfo, channel, version, device id and package name stay at the strategy's
        // defaults.
        if (null != appInfo) {
            strategy.setAppChannel(appInfo.mChannel);
            strategy.setAppVersion(appInfo.mAppVersion);
            strategy.setDeviceID(appInfo.mDeviceId);
            strategy.setAppPackageName(appInfo.mPackageName);
        }
        String appId = isDebug ? "YOUR_BUGLY_DEBUG_APP_ID" : "YOUR_BUGLY_RELEASE_APP_ID";
        strategy.setCrashHandleCallback(new com.tencent.bugly.crashreport.CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int category, String errorType, String errorMessage, String errorStack) {
                // The "log" key is always filled, with "no log" whenever the read returns null or
                // an empty string.
                String log = StatisticsFileUtil.readFromEnd();
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("log", TextUtils.isEmpty(log) ? "no log" : log);
                return map;
            }
        });
        // isDebug both selects the app id above and is passed through as the reporter's debug
        // flag.
        com.tencent.bugly.crashreport.CrashReport.initCrashReport(context, appId, isDebug, strategy);
    }

    @Override
    public void setUserId(String userId) {
        com.tencent.bugly.crashreport.CrashReport.setUserId(userId);
    }

    @Override
    public void postCatchedException(Throwable t) {
        com.tencent.bugly.crashreport.CrashReport.postCatchedException(t);
    }
}
