// Stand-in for Sensors A/B Testing (com.sensorsdata.abtest.SensorsABTest). No experiment server is
// reachable here, so every fetch answers the caller's default value (on the main thread, as the
// SDK does), which puts the user in the control group. The start options and the experiment keys
// asked for are recorded.
package com.sensorsdata.abtest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SensorsABTest {

    private static final SensorsABTest INSTANCE = new SensorsABTest();
    private static SensorsABTestConfigOptions options;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> fetchedKeys = Collections.synchronizedList(new ArrayList<>());

    public static SensorsABTest startWithConfigOptions(Context context, SensorsABTestConfigOptions configOptions) {
        options = configOptions;
        return INSTANCE;
    }

    public static SensorsABTest shareInstance() {
        return INSTANCE;
    }

    public <T> void fastFetchABTest(String paramName, T defaultValue, OnABTestReceivedData<T> callback) {
        fetchedKeys.add(paramName);
        if (callback != null) {
            mainHandler.post(() -> callback.onResult(defaultValue));
        }
    }

    public <T> void asyncFetchABTest(String paramName, T defaultValue, OnABTestReceivedData<T> callback) {
        fastFetchABTest(paramName, defaultValue, callback);
    }

    public <T> T fetchCacheABTest(String paramName, T defaultValue) {
        fetchedKeys.add(paramName);
        return defaultValue;
    }

    public static SensorsABTestConfigOptions getConfigOptions() {
        return options;
    }

    public List<String> getFetchedKeys() {
        synchronized (fetchedKeys) {
            return new ArrayList<>(fetchedKeys);
        }
    }
}
