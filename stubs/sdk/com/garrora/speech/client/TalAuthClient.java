/*
 * Stand-in for the TAL speech-evaluation SDK (com.garrora.speech), which is not served by any
 * Maven repository. Only the members the app calls are here.
 */
package com.garrora.speech.client;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garrora.speech.Interface.TalAuthCallback;
import com.garrora.speech.asr.TalSpeechLog;
import com.garrora.speech.entity.TalSdkParams;

/**
 * Authorisation: succeeds when all four account values are given, fails with 4001 otherwise.
 * The answer is posted to the main thread, as the SDK does.
 */
public class TalAuthClient {
    private static final TalAuthClient INSTANCE = new TalAuthClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mAuthorised;

    public static TalAuthClient getInstance() {
        return INSTANCE;
    }

    public void startAuthPaas(TalSdkParams params, TalAuthCallback callback) {
        boolean ok = params != null && !TextUtils.isEmpty(params.appId) && !TextUtils.isEmpty(params.appKey)
                && !TextUtils.isEmpty(params.accessId) && !TextUtils.isEmpty(params.accessKey);
        mAuthorised = ok;
        TalSpeechLog.i("TalAuthClient", "startAuthPaas ok=" + ok);
        mHandler.post(() -> {
            if (callback == null) return;
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onFail(4001, "auth params missing");
            }
        });
    }

    public boolean isAuthorised() {
        return mAuthorised;
    }
}
