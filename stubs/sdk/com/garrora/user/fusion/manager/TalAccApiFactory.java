/*
 * Stand-in for the TAL account SDK (com.garrora.user.fusion), the sign-in service's client SDK,
 * which is not served by any Maven repository. Only the members the app calls are here.
 */
package com.garrora.user.fusion.manager;

import android.os.Handler;
import android.os.Looper;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the SDK's APIs. Answers are posted to the main thread, as the SDK's network answers
 * are. A test may set the answer of a response type with {@link #setResult}; without one, calls
 * answer {@link TalAccErrorMsg#serviceUnavailable()} (or an error before init).
 */
public class TalAccApiFactory {
    public static final int CODE_NOT_INITIALIZED = -1;

    private static final TalAccRequestApi REQUEST_API = new TalAccRequestApi();
    private static final TalAccQuickLoginApi QUICK_LOGIN_API = new TalAccQuickLoginApi();
    private static final TalAccSession SESSION = new TalAccSession();
    private static final Map<Class<?>, Object> RESULTS = new HashMap<>();
    private static Handler sMainHandler;

    public static TalAccRequestApi getTalAccRequestApi() {
        return REQUEST_API;
    }

    public static TalAccQuickLoginApi getTalAccQuickLoginApi() {
        return QUICK_LOGIN_API;
    }

    public static TalAccSession getTalAccSession() {
        return SESSION;
    }

    /** For tests: calls answering {@code type} succeed with {@code result} (null removes it). */
    public static synchronized <T> void setResult(Class<T> type, T result) {
        if (result == null) {
            RESULTS.remove(type);
        } else {
            RESULTS.put(type, result);
        }
    }

    public static synchronized void clearResults() {
        RESULTS.clear();
    }

    private static synchronized <T> T result(Class<T> type) {
        return type.cast(RESULTS.get(type));
    }

    static <T> void answer(Class<T> type, final TalAccApiCallBack<T> callBack) {
        final TalAccErrorMsg error;
        final T result;
        if (!TalAccSdk.getInstance().isInitialized()) {
            error = new TalAccErrorMsg(CODE_NOT_INITIALIZED, "TalAccSdk not initialized");
            result = null;
        } else {
            result = result(type);
            error = result == null ? TalAccErrorMsg.serviceUnavailable() : null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack == null) {
                    return;
                }
                if (error != null) {
                    callBack.onError(error);
                } else {
                    callBack.onSuccess(result);
                }
            }
        });
    }

    /** A login answer; on success the session takes its token and tal id. */
    static void answerLogin(final TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        answer(TalAccResp.TokenResp.class, new TalAccApiCallBack<TalAccResp.TokenResp>() {
            @Override
            public void onSuccess(TalAccResp.TokenResp data) {
                SESSION.onLogin(data.tal_token, data.tal_id);
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }

            @Override
            public void onError(TalAccErrorMsg msg) {
                if (callBack != null) {
                    callBack.onError(msg);
                }
            }
        });
    }

    private static synchronized void post(Runnable runnable) {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        sMainHandler.post(runnable);
    }
}
