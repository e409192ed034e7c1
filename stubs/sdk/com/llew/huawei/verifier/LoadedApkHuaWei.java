// Stand-in for LoadedApkHuaWei (com.llew.huawei.verifier.LoadedApkHuaWei), which works around the
// broadcast-receiver limit of Huawei's framework by hooking its verifier. Only Huawei devices have
// that verifier; on any other device (and here) there is nothing to hook.
package com.llew.huawei.verifier;

import android.app.Application;
import android.os.Build;
import android.util.Log;

public final class LoadedApkHuaWei {

    public interface TooManyBroadcastCallback {
        void tooManyBroadcast(int registedCount, int totalCount);
    }

    private LoadedApkHuaWei() {
    }

    public static void hookHuaWeiVerifier(Application application, TooManyBroadcastCallback callback) {
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            Log.w("LoadedApkHuaWei", "stand-in: the Huawei verifier is not hooked");
        }
    }
}
