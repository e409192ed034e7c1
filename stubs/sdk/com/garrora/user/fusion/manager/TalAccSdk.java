/*
 * Stand-in for the TAL account SDK (com.garrora.user.fusion), the sign-in service's client SDK,
 * which is not served by any Maven repository. Only the members the app calls are here.
 */
package com.garrora.user.fusion.manager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.garrora.user.device.entity.TalDeviceSdkConfig;
import com.garrora.user.device.openapi.TalDeviceSdk;
import com.garrora.user.fusion.config.TalAccSdkConfig;
import com.garrora.user.fusion.config.TalAccTouristConfig;

/**
 * Entry of the SDK: init records the client id and configs; the SDK tells the app that the account
 * was signed out by the service (e.g. signed in elsewhere) with the broadcast {@link #ACTION_LOGOUT}.
 */
public class TalAccSdk {
    private static final String TAG = "TalAccSdk";

    public static final String ACTION_LOGOUT = "com.garrora.user.fusion.action.LOGOUT";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_MSG = "msg";

    public static final int INIT_SUCCESS = 0;
    public static final int INIT_ERROR_PARAMS = 1;

    private static final TalAccSdk INSTANCE = new TalAccSdk();

    private Application application;
    private String clientId;
    private TalAccSdkConfig config;
    private TalAccTouristConfig touristConfig;

    public static TalAccSdk getInstance() {
        return INSTANCE;
    }

    /** Returns {@link #INIT_SUCCESS}, or {@link #INIT_ERROR_PARAMS} without a client id or application. */
    public synchronized int init(String clientId, Application application, TalAccSdkConfig config,
                                 TalAccTouristConfig touristConfig) {
        if (TextUtils.isEmpty(clientId) || application == null) {
            return INIT_ERROR_PARAMS;
        }
        this.clientId = clientId;
        this.application = application;
        this.config = config != null ? config : new TalAccSdkConfig();
        this.touristConfig = touristConfig;
        Log.i(TAG, "init clientId=" + clientId + " debug=" + this.config.isDebug());
        // The SDK starts its device module (tal.auth.fusion.tal_device_sdk, in the tree as
        // com.garrora.user.device) with the same client id and debug switch: it collects the
        // device's information and sends the start report.
        try {
            TalDeviceSdk.getInstance().initialize(application,
                    new TalDeviceSdkConfig().setDebug(this.config.isDebug()), clientId);
        } catch (Exception e) {
            Log.e(TAG, "device sdk init failed", e);
        }
        return INIT_SUCCESS;
    }

    public synchronized boolean isInitialized() {
        return application != null;
    }

    public synchronized Context getContext() {
        return application;
    }

    public synchronized String getClientId() {
        return clientId;
    }

    public synchronized TalAccSdkConfig getConfig() {
        return config;
    }

    public synchronized TalAccTouristConfig getTouristConfig() {
        return touristConfig;
    }

    /** Registers the receiver of {@link #ACTION_LOGOUT} with the application context. */
    public void registLogoutBroadcast(BroadcastReceiver receiver) {
        requireContext().registerReceiver(receiver, new IntentFilter(ACTION_LOGOUT));
    }

    /** As above, with Context.registerReceiver flags (e.g. Context.RECEIVER_NOT_EXPORTED = 4). */
    public void registLogoutBroadcast(BroadcastReceiver receiver, int flags) {
        Context context = requireContext();
        if (Build.VERSION.SDK_INT >= 26) {
            context.registerReceiver(receiver, new IntentFilter(ACTION_LOGOUT), flags);
        } else {
            context.registerReceiver(receiver, new IntentFilter(ACTION_LOGOUT));
        }
    }

    /**
     * What the SDK does when the service ends the session (signed in elsewhere, token revoked):
     * the session is cleared and the app is told through {@link #ACTION_LOGOUT}.
     */
    public void sendLogoutBroadcast(int code, String msg) {
        Context context = requireContext();
        TalAccApiFactory.getTalAccSession().logout(code, msg);
        Intent intent = new Intent(ACTION_LOGOUT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_MSG, msg);
        context.sendBroadcast(intent);
    }

    private Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("TalAccSdk.init has not been called");
        }
        return context;
    }
}
