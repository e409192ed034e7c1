/*
 * Keeps one lazily created instance that forwards setup and forced-logout registration to the
 * TalAccSdk singleton. It supplies the fixed client id, a config built from the caller's flag and
 * a tourist config.
 */
package com.sylanix.talusercenter.impl;

import android.app.Application;
import android.content.BroadcastReceiver;

import com.sylanix.talusercenter.api.ITalSDK;
import com.garrora.user.fusion.config.TalAccSdkConfig;
import com.garrora.user.fusion.config.TalAccTouristConfig;
import com.garrora.user.fusion.manager.TalAccSdk;

public class TalSDK implements ITalSDK {
    /**
     * The nested holder delays creating INSTANCE until the first get(), and JVM class
     * initialization creates it once.
     */
    private static class Factory {
        private static TalSDK INSTANCE = new TalSDK();
    }

    private static final String clientId = "YOUR_CLIENT_ID";

    private TalSDK() {

    }

    public static TalSDK get() {
        return Factory.INSTANCE;
    }

    @Override
    public int init(Application application, boolean isPublish) {
        TalAccSdkConfig config = new TalAccSdkConfig();
        config.setLog(isPublish);
        config.setDebug(isPublish);
        TalAccTouristConfig mTalAccTouristConfig = new TalAccTouristConfig(0, 1);
        // The code from TalAccSdk.init is returned unchanged; this method does not interpret it.
        int code = TalAccSdk.getInstance().init(clientId, application, config, mTalAccTouristConfig);
        return code;
    }

    /**
     * 被踢下线通知
     */
    @Override
    public void registerLogoutReceiver(BroadcastReceiver receiver) {
        // 注册被踢掉后
        TalAccSdk.getInstance().registLogoutBroadcast(receiver);
    }

    public static String getClientId() {
        return clientId;
    }
}
