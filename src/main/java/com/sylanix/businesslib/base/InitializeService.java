package com.sylanix.businesslib.base;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.restreminder.RestReminderHelper;

import java.io.File;

/**
 * Start-up work that may run off the main thread once the privacy policy is agreed
 * (BaseApplication.netRelatedInit): it loads the stored user and config into memory, makes the
 * app's cache folders, and starts the rest reminder for a logged-in user who turned it on.
 */
public class InitializeService extends IntentService {
    private static final String TAG = "InitializeService";
    private static final String ACTION_INIT_WHEN_APP_CREATE = "com.sylanix.businesslib.action.INIT";

    public InitializeService() {
        super(TAG);
    }

    public static void start(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT_WHEN_APP_CREATE);
        try {
            context.startService(intent);
        } catch (Exception e) {
            // Background start limits: do the same work in place.
            Log.e(TAG, "start service failed, init in place", e);
            performInit(context);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_INIT_WHEN_APP_CREATE.equals(intent.getAction())) {
            performInit(getApplicationContext());
        }
    }

    private static void performInit(Context context) {
        UserEntity user = DataManager.getUserInfo();
        DataManager.getConfigData();
        DataManager.syncUploadStateInMMkv();
        File cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        new File(cacheDir, "voice_cache").mkdirs();
        new File(context.getFilesDir(), "books").mkdirs();
        Log.i(TAG, "init done, logged in: " + (user != null && !DataManager.isNotLogin()));
        if (user != null && !DataManager.isNotLogin() && DataManager.isRest()) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(RestReminderHelper::reset);
        }
    }
}
